/*
 * Builds the settings menu, where each row opens its own settings screen through pushScreen. Two
 * rows share SettingCardNumberFragment, each passing a different CardType. The push check box is
 * loaded from AppPreferences and saved on every toggle by PushCheckChangeListener. Once the host
 * activity is created, onSessionEnd asks the main activity to refresh its main view.
 */
package com.renbevan.renbevan.view.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.util.AppPreferences;
import com.renbevan.renbevan.view.common.BaseScreenFragment;

public class SettingFragment extends BaseScreenFragment implements View.OnClickListener {
    private SettingViews views;

    /**
     * Called from onActivityCreated rather than onCreateView, so the host activity has finished
     * creation before getMainActivity is used.
     */
    @Override
    public void onSessionEnd() {
        getMainActivity().updateMainView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);

        views = new SettingViews(this, view);

        return setupView(view);
    }

    protected View setupView(View view) {
        super.setupHeader("설정", view);

        views.favoriteSection.setOnClickListener(this);
        views.simpleReservation.setOnClickListener(this);
        views.redeemPatriotismNumber.setOnClickListener(this);
        views.familyLoveCard.setOnClickListener(this);
        views.favoriteCreditCard.setOnClickListener(this);
        views.membershipCard.setOnClickListener(this);

        // The stored value is applied before the listener is attached, so loading it does not
        // write it straight back to preferences.
        views.pushCheckBox.setChecked(AppPreferences.isAllowPush());
        views.pushCheckBox.setOnCheckedChangeListener(new PushCheckChangeListener());
        views.background.setOnClickListener(this);
        views.versionInfo.setOnClickListener(this);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onSessionEnd();
    }

    @Override
    public void onClick(View v) {
        // Each of the eight rows given this listener has its own case; the default branch ignores
        // anything else.
        switch (v.getId()) {
            case R.id.setting_layout_favorite_section:
                pushScreen(new FavoriteSectionFragment());
                break;
            case R.id.setting_layout_simple_reservation:
                pushScreen(new SimpleReservationFragment());
                break;
            // Both card rows open the same fragment; only the CardType differs, and it picks the
            // title, length limit and storage key.
            case R.id.setting_layout_redeeming_patriotism_number:
                pushScreen(SettingCardNumberFragment.newInstance(CardType.보훈번호));
                break;
            case R.id.setting_layout_family_love_card:
                pushScreen(SettingCardNumberFragment.newInstance(CardType.가족愛카드));
                break;
            case R.id.setting_layout_favorite_credit_card:
                pushScreen(new FavoriteCardFragment());
                break;
            case R.id.setting_layout_membership_card:
                pushScreen(new MembershipCardFragment());
                break;

            case R.id.setting_layout_background:
                pushScreen(new BackgroundSettingFragment());
                break;

            case R.id.setting_layout_version_infomation:
                pushScreen(new VersionInfoFragment());
                break;

            default:
                break;
        }
    }
}
