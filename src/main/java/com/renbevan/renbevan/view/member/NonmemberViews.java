/*
 * Looks up the non-member entry fields once from the parent activity's layout. The parent's
 * content view must already be set, or each lookup returns null.
 */
package com.renbevan.renbevan.view.member;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.renbevan.renbevan.R;

public class NonmemberViews {
    final NonmemberActivity activity;

    public NonmemberViews(NonmemberActivity activity, Activity parent) {
        this.activity = activity;
        this.nameEdit = (EditText) parent.findViewById(R.id.nonmember_etx_name);
        // The first part of the phone number is a TextView, so it is shown but not typed, unlike
        // the middle and last parts.
        this.frontPhoneText = (TextView) parent.findViewById(R.id.nonmember_txt_front_phone_num);
        this.middlePhoneEdit = (EditText) parent.findViewById(R.id.nonmember_etx_middle_phone_num);
        this.lastPhoneEdit = (EditText) parent.findViewById(R.id.nonmember_etx_last_phone_num);
        this.passwordEdit = (EditText) parent.findViewById(R.id.nonmember_etx_password);
    }

    EditText nameEdit;
    TextView frontPhoneText;
    EditText middlePhoneEdit;
    EditText lastPhoneEdit;
    EditText passwordEdit;
}
