/*
 * Card payment screen: it fills a card form from stored favorite cards or from point-card data in
 * the arguments, validates it and submits a card request. onCreate reads the request, total,
 * points and recipient from the arguments and derives cardPrice. onCreateView builds the view
 * holder, then createFooterView prefills the form and wires the listeners. The favorite-card
 * picker (request 5005) and the installment picker (5006) return through onActivityResult, which
 * updates selectedPosition or installmentType. The complete button runs isInputValid, which stores
 * a CreditCardInfo in the inherited creditCardInfo field before submitWithCardRequest is called.
 */
package com.renbevan.renbevan.view.payment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.constants.KTCode;
import com.renbevan.renbevan.dao.payment.PaymentRequest;
import com.renbevan.renbevan.data.model.FavoriteCard;
import com.renbevan.renbevan.orm.DatabaseManager;
import com.renbevan.renbevan.util2.CryptoUtil;
import com.renbevan.renbevan.util2.NumberFormatUtils;
import com.renbevan.renbevan.view.common.CommonListActivity;
import com.renbevan.renbevan.view.common.EnumListActivity;
import com.renbevan.renbevan.vo.CreditCardInfo;
import com.renbevan.renbevan.vo.PointCardInfo;

import app.dialog.AlertDialogs;
import app.exception.AppException;
import app.task.Task;
import app.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as click listener for the installment row and the two buttons wired in createFooterView.
 */
public class CardPaymentFragment extends PaymentView implements View.OnClickListener {

    /**
     * Index into the list built by loadFavoriteCard, where 0 is the prepended placeholder entry.
     * onCreate sets it to 1 when stored cards exist, and FavoriteCardClickListener reads it, so it
     * is package-private.
     */
    int selectedPosition;
    /**
     * Null until onCreateView runs, so every method that touches the form needs the view to have
     * been created first.
     */
    PaymentCardViewHolder views;
    /**
     * Stays INS_0 unless the price unlocks the installment picker; its code is copied into
     * CreditCardInfo.
     */
    private KTCode.InstallmentType installmentType = KTCode.InstallmentType.INS_0;

    /**
     * Checks fields in a fixed order and shows the message for the first failure only, returning
     * false. On success it builds a CreditCardInfo, stores it in creditCardInfo and returns true.
     */
    private boolean isInputValid() {

        String num1 = views.cardNum1Edit.getText().toString();
        String num2 = views.cardNum2Edit.getText().toString();
        String num3 = views.cardNum3Edit.getText().toString();
        String num4 = views.cardNum4Edit.getText().toString();
        // Groups are joined with no separator, e.g. 1234/5678/9012/3456 gives 1234567890123456.
        String cardNumber = new StringBuilder().append(num1).append(num2).append(num3).append(num4).toString();
        String year = views.yearEdit.getText().toString();
        String month = views.monthEdit.getText().toString();
        String password = views.passwordEdit.getText().toString();
        String certNum = views.certNumEdit.getText().toString();
        int checkedId = views.cardTypeGroup.getCheckedRadioButtonId();
        // Card type code: J unless the second radio is checked. With no radio checked, J is kept
        // and neither certification check below applies.
        String type = "J";

        if (checkedId == R.id.payment_card_radio_2) {

            type = "S";
        }

        // Only emptiness of each group is checked, not its length or its characters.
        if(num1.length() == 0 || num2.length() == 0 || num3.length() == 0 || num4.length() == 0) {

            AlertDialogs.showMessage(getActivity(), getResources().getString(R.string.payment_card_num_message));
            return false;
        }

        // Length is checked before range: 3 fails here, while 03 passes on to isInvalidMonth.
        if(month.length() != 2) {

            AlertDialogs.showMessage(getActivity(), getResources().getString(R.string.payment_valid_date_message1));
            return false;
        } else if(NumberFormatUtils.isInvalidMonth(month)) {

            AlertDialogs.showMessage(getActivity(), getResources().getString(R.string.payment_valid_date_message2));
            return false;
        }

        // A two-digit year such as 27 fails here before isBeforeThisYear is consulted.
        if(year.length() != 4) {

            AlertDialogs.showMessage(getActivity(), getResources().getString(R.string.payment_valid_date_message3));
            return false;
        } else if(NumberFormatUtils.isBeforeThisYear(year)) {

            AlertDialogs.showMessage(getActivity(), getResources().getString(R.string.payment_valid_date_message4));
            return false;
        }

        if(password.length() != 2) {

            AlertDialogs.showMessage(getActivity(), getResources().getString(R.string.payment_password_message2));
            return false;
        }

        // The first card type needs exactly six characters.
        if(checkedId == R.id.payment_card_radio_1 && certNum.length() != 6) {

            AlertDialogs.showMessage(getActivity(), getResources().getString(R.string.payment_cert_num_message));
            return false;
        }

        // For the second type, an empty field and lengths 1 to 5 and 7 to 9 are rejected. Lengths
        // 6 and 10 match the two hints set by CardTypeChangeListener, and its 10-character filter
        // keeps longer input out.
        if(checkedId == R.id.payment_card_radio_2 &&
                (certNum.length() == 0 ||
                        certNum.length() == 1 ||
                        certNum.length() == 2 ||
                        certNum.length() == 3 ||
                        certNum.length() == 4 ||
                        certNum.length() == 5 ||
                        certNum.length() == 7 ||
                        certNum.length() == 8 ||
                        certNum.length() == 9)) {

            AlertDialogs.showMessage(getActivity(), getResources().getString(R.string.payment_biz_num_message));
            return false;
        }

        // Reached only when every check passed; the result is shared through the inherited field
        // rather than returned.
        CreditCardInfo data = new CreditCardInfo();
        data.setCardNumber(cardNumber);
        data.setYear(year);
        data.setMonth(month);
        data.setPassword(password);
        data.setCertNumber(certNum);
        data.setCreditCardType(type);
        data.setInstallmentType(installmentType.getCode());
        creditCardInfo = data;
        return true;
    }

    /**
     * Clears every field, checks the first radio, returns the installment to INS_0 and re-enables
     * the fields that fillCardNumber and loadFavoriteCard lock. It leaves selectedPosition and the
     * selected-card label to the caller.
     */
    private void resetForm() {
        views.cardNum1Edit.setText("");
        views.cardNum2Edit.setText("");
        views.cardNum3Edit.setText("");
        views.cardNum4Edit.setText("");
        views.monthEdit.setText("");
        views.yearEdit.setText("");
        views.passwordEdit.setText("");
        ((RadioButton) views.cardTypeGroup.getChildAt(0)).setChecked(true);
        views.certNumEdit.setText("");
        installmentType = KTCode.InstallmentType.INS_0;
        views.installmentText.setText(installmentType.getName());
        views.cardNum1Edit.setEnabled(true);
        views.cardNum2Edit.setEnabled(true);
        views.cardNum3Edit.setEnabled(true);
        views.cardNum4Edit.setEnabled(true);
        views.monthEdit.setEnabled(true);
        views.yearEdit.setEnabled(true);
        views.passwordEdit.setEnabled(true);
        views.cardTypeGroup.setEnabled(true);
    }

    @Override
    protected View createFooterView(View view) {
        setupHeader(getResources().getString(R.string.title_payment_card), view);

        // Runs before the text watchers below are attached, so its setText calls do not trigger
        // them.
        createPointRequest(pointCardInfo);
        views.amountText.setText(NumberFormatUtils.formatWithCommas(String.valueOf(cardPrice)));
        views.cardTypeGroup.setOnCheckedChangeListener(new CardTypeChangeListener(this));

        // installments are only offered from 50,000 upward
        if (cardPrice >= 50000) {

            // Below 50,000 the row gets no listener, the text keeps its layout colour and
            // installmentType stays INS_0.
            view.findViewById(R.id.payment_card_layout_installment).setOnClickListener(this);
            views.installmentText.setTextColor(Color.parseColor("#424242"));
        }

        view.findViewById(R.id.payment_card_btn_again).setOnClickListener(this);
        view.findViewById(R.id.payment_card_btn_complete).setOnClickListener(this);
        // Each field is chained to the next in entry order with its expected length: card groups
        // 4, month 2, year 4, password 2, ending at the certification field.
        views.cardNum1Edit.addTextChangedListener(new NextFieldWatcher(4, views.cardNum2Edit));
        views.cardNum2Edit.addTextChangedListener(new NextFieldWatcher(4, views.cardNum3Edit));
        views.cardNum3Edit.addTextChangedListener(new NextFieldWatcher(4, views.cardNum4Edit));
        views.cardNum4Edit.addTextChangedListener(new NextFieldWatcher(4, views.monthEdit));
        views.monthEdit.addTextChangedListener(new NextFieldWatcher(2, views.yearEdit));
        views.yearEdit.addTextChangedListener(new NextFieldWatcher(4, views.passwordEdit));
        views.passwordEdit.addTextChangedListener(new NextFieldWatcher(2, views.certNumEdit));
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The holder must exist before createFooterView, which reads its fields throughout.
        View view = inflater.inflate(R.layout.fragment_payment_card, container, false);
        views = new PaymentCardViewHolder(this, view);
        return createFooterView(view);
    }

    @Override
    public void onSessionEnd() {
    }

    /**
     * Passes the current choice, with null turned into INS_0. The pick comes back to
     * onActivityResult under the same extra key with request code 5006.
     */
    private void openInstallmentList(int requestCode, KTCode.InstallmentType installmentType) {

        Intent intent = new Intent(getActivity(), EnumListActivity.class);
        installmentType = installmentType == null ? KTCode.InstallmentType.INS_0 : installmentType;
        intent.putExtra("installment_type", installmentType);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Called by FavoriteCardClickListener with request code 5005. The list holds decrypted
     * nicknames in the order loadFavoriteCard built, so the returned position indexes that same
     * list.
     */
    void openFavoriteCardList(int requestCode, ArrayList<String> cards, int selectedPosition) {

        Intent intent = new Intent(getActivity(), CommonListActivity.class);
        intent.putStringArrayListExtra("favorite_card_list", cards);
        intent.putExtra("selected_position", selectedPosition);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Splits a number into 4/4/4/rest and locks the four fields; numbers of 12 characters or fewer
     * are ignored. E.g. a 15-character number fills three groups of 4 and a last group of 3.
     */
    private void fillCardNumber(String cardNum) {

        if (!StringUtil.isEmpty(cardNum) && cardNum.length() > 12) {
            views.cardNum1Edit.setText(cardNum.substring(0, 4));
            views.cardNum2Edit.setText(cardNum.substring(4, 8));
            views.cardNum3Edit.setText(cardNum.substring(8, 12));
            views.cardNum4Edit.setText(cardNum.substring(12, cardNum.length()));
            views.cardNum1Edit.setEnabled(false);
            views.cardNum2Edit.setEnabled(false);
            views.cardNum3Edit.setEnabled(false);
            views.cardNum4Edit.setEnabled(false);
        }
    }

    /**
     * Rebuilds the list on each call: stored cards with a placeholder prepended at index 0, so
     * with two stored cards the valid positions are 0 to 2. Shows the chosen nickname, then resets
     * the form for position 0 or fills the number and expiry from the stored card.
     */
    private void loadFavoriteCard(int selectedPosition) {

        List<FavoriteCard> cards = DatabaseManager.getInstance().getPassengers();
        FavoriteCard data = new FavoriteCard();
        // The placeholder nickname is encrypted like the stored entries, so the decrypt loop below
        // treats every entry alike.
        data.setNickname(CryptoUtil.encrypt("없음"));
        cards.add(0, data);

        ArrayList<String> cardNames = new ArrayList<String>();
        for (FavoriteCard card : cards) {
            cardNames.add(CryptoUtil.decrypt(card.getNickname()));
        }

        // Every shown caller passes the selectedPosition field, so this argument and the field
        // tested below agree.
        FavoriteCard card = cards.get(selectedPosition);
        String popupName = CryptoUtil.decrypt(card.getNickname());
        if (!StringUtil.isEmpty(popupName)) {
            views.selectCardText.setText(popupName);
            // The picker listener is installed only when the nickname decrypts to a non-empty
            // string.
            views.selectCardLayout.setOnClickListener(new FavoriteCardClickListener(this, cardNames));
        }

        if (this.selectedPosition == 0) {
            resetForm();
        } else {
            String cardNum = CryptoUtil.decrypt(card.getCardNumber());
            if (!StringUtil.isEmpty(cardNum)) {
                fillCardNumber(cardNum);
            }
            // Unlike the card number, the expiry is written and locked even when it decrypts to
            // empty.
            String cardMonth = CryptoUtil.decrypt(card.getValidateMonth());
            views.monthEdit.setText(cardMonth);
            views.monthEdit.setEnabled(false);
            String cardYear = CryptoUtil.decrypt(card.getValidateYear());
            views.yearEdit.setText(cardYear);
            views.yearEdit.setEnabled(false);
        }
    }

    /**
     * For point types 2 and 3 the point card drives the form: the favorite section is hidden, any
     * given number and expiry are filled and locked, the type choice is disabled, and favorites
     * are not loaded. No point info, or any other type, falls through to loadFavoriteCard.
     */
    private void createPointRequest(PointCardInfo info) {

        if (info != null) {

            String pointType = info.getPointType();
            if ((pointType.equals("2")) || (pointType.equals("3"))) {

                views.favoriteCardLayout.setVisibility(View.GONE);
                String num = info.getPointCardNumber();
                if (!StringUtil.isEmpty(num)) {
                    fillCardNumber(num);
                }
                String year = info.getYear();
                if (!StringUtil.isEmpty(year)) {
                    views.yearEdit.setText(year);
                    views.yearEdit.setEnabled(false);
                }
                String month = info.getMonth();
                if (!StringUtil.isEmpty(month)) {
                    views.monthEdit.setText(month);
                    views.monthEdit.setEnabled(false);
                }
                views.cardTypeGroup.setEnabled(false);
                // Disabling the group alone leaves its radio buttons clickable, so each child is
                // disabled too.
                for (int i = 0; i < views.cardTypeGroup.getChildCount(); i++) {
                    views.cardTypeGroup.getChildAt(i).setEnabled(false);
                }
                return;
            }
        }

        loadFavoriteCard(selectedPosition);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves all state as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 5005:
                    // The default 0 selects the placeholder, which resets the form.
                    selectedPosition = data.getIntExtra("selected_position", 0);
                    loadFavoriteCard(selectedPosition);
                    break;
                case 5006:
                    installmentType = (KTCode.InstallmentType) data.getSerializableExtra("installment_type");
                    views.installmentText.setText(installmentType.getName());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onTaskComplete(Task task) {
        super.onTaskComplete(task);
        task.getId();
    }

    @Override
    public void onTaskError(final Task task, final AppException e) {
        super.cancelTask(task);

        AlertDialogs.showMessage(getActivity(), e.getMessage(), new RetryClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

            // ARG1 and ARG2 are the keys newInstance writes.
            paymentRequest = (PaymentRequest) getArguments().getSerializable("ARG1");

            Bundle extras = getArguments().getBundle("ARG2");
            if (extras != null) {

                this.totalPrice = extras.getInt("total_amount", 0);
                pointCardInfo = (PointCardInfo) extras.getSerializable("point_info");
                // cardPrice is what the card pays after points: a total of 60,000 with 15,000
                // points used gives 45,000, which also keeps the installment row locked.
                if (pointCardInfo == null) {

                    cardPrice = this.totalPrice;
                } else {

                    cardPrice = this.totalPrice - pointCardInfo.getUsePoint();
                }
                presentName = extras.getString("present_name");
                presentPhone = extras.getString("present_phone");
            }

            // With stored cards present, index 1, the first stored card after the placeholder, is
            // preselected.
            if (DatabaseManager.getInstance().getPassengers().size() > 0) {
                selectedPosition = 1;
            }
        }
    }

    /**
     * Packs the request and the extras bundle under the keys onCreate reads back.
     */
    public static CardPaymentFragment newInstance(PaymentRequest request, Bundle data) {
        CardPaymentFragment fragment = new CardPaymentFragment();
        Bundle args = new Bundle();
        args.putSerializable("ARG1", request);
        args.putBundle("ARG2", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        clearSecureScreen();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.payment_card_layout_installment:
                openInstallmentList(5006, installmentType);
                break;
            case R.id.payment_card_btn_again:
                // Refused for point types 2 and 3, whose prefilled locked fields must stay;
                // otherwise the form is cleared, the placeholder label is shown and the selection
                // moves to 0.
                if (pointCardInfo != null) {
                    String pointType = pointCardInfo.getPointType();
                    if ((pointType.equals("2")) || (pointType.equals("3"))) {
                        AlertDialogs.showMessage(getActivity(), getResources().getString(R.string.payment_point_warnning_message));
                        return;
                    }
                }

                views.selectCardText.setText("없음");
                resetForm();
                selectedPosition = 0;
                break;
            case R.id.payment_card_btn_complete:
                // Submission happens only after validation has stored creditCardInfo.
                if (isInputValid()) {

                    submitWithCardRequest(paymentRequest);
                }
                break;
        }
    }
}
