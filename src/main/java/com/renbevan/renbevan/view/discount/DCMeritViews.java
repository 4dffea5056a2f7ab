/*
 * Holds the DCMeritActivity views: a radio group and three inputs for a merit number, a password
 * and a certificate number. All are looked up from root once, at construction.
 */
package com.renbevan.renbevan.view.discount;

import android.app.Activity;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.renbevan.renbevan.R;

/**
 * UI container for DCMeritActivity.
 */
class DCMeritViews
{
    final DCMeritActivity activity;

    RadioGroup radioGroup;
    EditText meritNumber;
    EditText password;
    EditText certNumber;

    public DCMeritViews(DCMeritActivity activity, Activity root)
    {
        // A field stays null for any ID that is not in root's current layout.
        this.activity = activity;
        radioGroup = (RadioGroup) root.findViewById(R.id.dc_merit_radio_group);
        meritNumber = (EditText) root.findViewById(R.id.dc_merit_etx_merit_number);
        password = (EditText) root.findViewById(R.id.dc_merit_etx_password);
        certNumber = (EditText) root.findViewById(R.id.dc_merit_etx_cert_number);
    }
}
