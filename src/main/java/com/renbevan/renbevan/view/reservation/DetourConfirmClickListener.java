/*
 * Positive-button handler for the detour confirm dialog. It sets the box checked, which it already
 * is when the dialog opens, so Android fires no further change event.
 */
package com.renbevan.renbevan.view.reservation;

import android.view.View;
import android.widget.CompoundButton;

/**
 * The user has accepted the detour option.
 */
class DetourConfirmClickListener implements View.OnClickListener {

    final DetourCheckedChangeListener owner;
    private final CompoundButton cbButton;

    DetourConfirmClickListener(DetourCheckedChangeListener owner, CompoundButton cbButton) {
        this.owner = owner;
        this.cbButton = cbButton;
    }

    @Override
    public void onClick(View v) {
        cbButton.setChecked(true);
    }
}
