/*
 * Holds the membership card screen's container, card image, name and number texts and two buttons,
 * found once by ID in the inflated view so MembershipCardFragment can set them without repeated
 * lookups. The fragment argument is not read, and an ID absent from the layout leaves its field
 * null.
 */
package com.renbevan.renbevan.view.setting;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbevan.renbevan.R;

class MembershipCardViews {
    ViewGroup parentLayout;
    ImageView membershipImage;
    TextView nameText;
    TextView numberText;
    Button partnerButton;
    Button okButton;

    public MembershipCardViews(MembershipCardFragment fragment, View v) {
        parentLayout = (ViewGroup) v.findViewById(R.id.setting_membership_linear_main);
        membershipImage = (ImageView) v.findViewById(R.id.setting_membership_img_membership);
        nameText = (TextView) v.findViewById(R.id.setting_membership_txt_name);
        numberText = (TextView) v.findViewById(R.id.setting_membership_txt_number);
        partnerButton = (Button) v.findViewById(R.id.setting_membership_btn_partner);
        okButton = (Button) v.findViewById(R.id.setting_membership_btn_ok);
    }
}
