/*
 * Looks up the card-number screen's title text, number field and save button by ID in the inflated
 * view, so SettingCardNumberFragment can use them as fields; the fragment argument is not read.
 */
package com.renbevan.renbevan.view.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renbevan.renbevan.R;

class CardNumberViews {
    TextView titleView;
    EditText numberEdit;
    Button saveButton;

    public CardNumberViews(SettingCardNumberFragment fragment, View v) {
        titleView = (TextView) v.findViewById(R.id.setting_cardnumber_txtv_cardTitle);
        numberEdit = (EditText) v.findViewById(R.id.setting_cardnumber_edtxt_number);
        saveButton = (Button) v.findViewById(R.id.setting_btn_save);
    }
}
