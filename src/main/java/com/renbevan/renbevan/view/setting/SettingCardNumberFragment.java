/*
 * Lets the user view and edit one stored card number, selected by the CardType passed to
 * newInstance. setupView decrypts the saved value from AppPreferences into the field, then sets
 * the length limit and hint. It also installs CardNumberLengthFilter, which reads maxLength from
 * this fragment. Saving checks the length, encrypts the text and writes it to that type's
 * preference, then a confirmation dialog closes the screen.
 */
package com.renbevan.renbevan.view.setting;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.util.AppPreferences;
import com.renbevan.renbevan.util2.CryptoUtil;
import com.renbevan.renbevan.view.common.BaseScreenFragment;

import app.dialog.AlertDialogs;
import app.util.AndroidUtils;

public class SettingCardNumberFragment extends BaseScreenFragment implements View.OnClickListener {
    CardNumberViews views;

    /**
     * Set per card type in setupView (8 or 10) and read by CardNumberLengthFilter on every edit,
     * so it must be set before the user can type.
     */
    int maxLength;

    private CardType cardType;

    public SettingCardNumberFragment() {}

    public static SettingCardNumberFragment newInstance(CardType cardType) {
        SettingCardNumberFragment fragment = new SettingCardNumberFragment();

        Bundle args = new Bundle();
        // The type travels in the arguments bundle under "ARG1", so it survives fragment
        // recreation; onCreateView reads it back before setupView needs it.
        args.putSerializable("ARG1", cardType);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onSessionEnd() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_number, container, false);
        cardType = (CardType) super.getArguments().getSerializable("ARG1");

        views = new CardNumberViews(this, view);
        setupView(view);
        onSessionEnd();
        return view;
    }

    protected View setupView(View view) {
        // The constant's name serves as the header text (with a suffix), the title view text and
        // the hint prefix.
        String title = cardType.toString();

        super.setupHeader(title.concat("설정"), view);

        views.titleView.setText(title);

        String number = null;

        if (cardType == CardType.보훈번호) {
            maxLength = 8;

            // Any decryption failure is swallowed and leaves number null, so the field starts
            // empty.
            try {
                number = CryptoUtil.decrypt(AppPreferences.getVeteransNumber());
            } catch (Exception ex) {}
        } else if (cardType == CardType.가족愛카드) {
            maxLength = 10;

            try {
                number = CryptoUtil.decrypt(AppPreferences.getFamilyMembership());
            } catch (Exception ex) {}

        }
        views.numberEdit.setText(number);
        // Hint example: for the first type it is the title, a space, 8 and a fixed suffix; the
        // second type shows 10.
        views.numberEdit.setHint(
                        String.format(
                                        "%s %d자리", title, maxLength));
        // Replaces any filters from the layout, so this length cap is the only input filter.
        views.numberEdit.setFilters(new InputFilter[] {new CardNumberLengthFilter(this)});

        views.saveButton.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_btn_save:
                // Hides the keyboard first so it does not cover the dialog that follows.
                AndroidUtils.hideKeyboard(super.getView());

                boolean canProceed = true;

                String number = views.numberEdit.getText().toString();

                // An empty field passes and is still encrypted and stored. A length from 1 to
                // maxLength - 1, for example 5 of 8, shows an error and stores nothing. Longer
                // text cannot occur, because the filter caps input at maxLength.
                if (number.length() > 0 && number.length() < maxLength) {
                    AlertDialogs.showMessage(getContext()
                                    , String.format("%s 숫자 %d자리를 입력해주세요."
                                                    , cardType.toString(), maxLength));
                    canProceed = false;
                }

                if (canProceed) {
                    String encryptedNumber = null;

                    // If encryption throws, encryptedNumber stays null and that null is what gets
                    // stored.
                    try {
                        encryptedNumber = CryptoUtil.encrypt(number);
                    } catch (Exception e) {}

                    if (cardType == CardType.보훈번호) {
                        AppPreferences.setVeteransNumber(encryptedNumber);
                    } else if (cardType == CardType.가족愛카드) {
                        AppPreferences.setFamilyMembership(encryptedNumber);
                    }

                    // The dialog's button runs SaveButtonClickListener, so the screen closes only
                    // after the user acknowledges the message.
                    AlertDialogs.showMessage(getContext(), "저장되었습니다",
                                    new SaveButtonClickListener(this));
                }
                break;
        }
    }
}
