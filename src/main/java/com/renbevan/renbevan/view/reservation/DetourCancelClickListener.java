/*
 * Negative-button handler for the detour confirm dialog. It unchecks the detour box, which calls
 * that box's change listener again with false, and that listener returns at once.
 */
package com.renbevan.renbevan.view.reservation;

import android.view.View;
import android.widget.CompoundButton;

/**
 * The user has declined to select the detour option.
 */
class DetourCancelClickListener implements View.OnClickListener {

    final DetourCheckedChangeListener owner;
    private final CompoundButton cbButton;

    DetourCancelClickListener(DetourCheckedChangeListener owner, CompoundButton cbButton) {
        this.owner = owner;
        this.cbButton = cbButton;
    }

    @Override
    public void onClick(View v) {
        cbButton.setChecked(false);
    }
}
