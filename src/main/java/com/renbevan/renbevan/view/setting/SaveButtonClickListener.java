/*
 * Passed as the listener of the card-number saved dialog, so the user's tap closes the card-number
 * screen through goBack.
 */
package com.renbevan.renbevan.view.setting;

import android.view.View;

class SaveButtonClickListener implements View.OnClickListener {
    final SettingCardNumberFragment fragment;

    SaveButtonClickListener(SettingCardNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.goBack();
    }
}
