/*
 * Finds each settings row by ID in the inflated settings view, so SettingFragment can attach one
 * click listener to every row and read the push check box. Rows are kept as plain View because
 * only click handling is needed; only the check box is cast. The fragment argument is not read.
 */
package com.renbevan.renbevan.view.setting;

import android.view.View;
import android.widget.CheckBox;

import com.renbevan.renbevan.R;

class SettingViews {
    View favoriteSection;
    View simpleReservation;
    View redeemPatriotismNumber;
    View familyLoveCard;
    View favoriteCreditCard;
    View membershipCard;
    CheckBox pushCheckBox;
    View background;
    View versionInfo;

    public SettingViews(SettingFragment fragment, View v) {
        favoriteSection = v.findViewById(R.id.setting_layout_favorite_section);
        simpleReservation = v.findViewById(R.id.setting_layout_simple_reservation);
        redeemPatriotismNumber = v.findViewById(R.id.setting_layout_redeeming_patriotism_number);
        familyLoveCard = v.findViewById(R.id.setting_layout_family_love_card);
        favoriteCreditCard = v.findViewById(R.id.setting_layout_favorite_credit_card);
        membershipCard = v.findViewById(R.id.setting_layout_membership_card);
        pushCheckBox = (CheckBox) v.findViewById(R.id.setting_chkbox_push);
        background = v.findViewById(R.id.setting_layout_background);
        versionInfo = v.findViewById(R.id.setting_layout_version_infomation);
    }
}
