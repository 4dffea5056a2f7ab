/*
 * Holds the card number and password fields of FamilyCardActivity, looked up once from the host's
 * content view, so the host must set its layout before building this.
 */
package com.renbevan.renbevan.view.theme;

import android.app.Activity;
import android.widget.EditText;

import com.renbevan.renbevan.R;

class FamilyCardViews {

    final FamilyCardActivity activity;

    EditText cardNumberEdit;
    EditText cardPasswordEdit;

    public FamilyCardViews(FamilyCardActivity activity, Activity host) {

        this.activity = activity;

        cardNumberEdit = (EditText) host.findViewById(R.id.family_card_etx_card_number);
        cardPasswordEdit = (EditText) host.findViewById(R.id.family_card_etx_card_password);
    }
}
