package com.renbevan.renbevan.view.reservation;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Unchecks the button when clicked.
 */
class CancelCheckClickListener implements View.OnClickListener {

    final NonStopCheckedChangeListener owner;
    private final CompoundButton cbButton;

    CancelCheckClickListener(NonStopCheckedChangeListener owner, CompoundButton cbButton) {
        this.owner = owner;
        this.cbButton = cbButton;
    }

    @Override
    public void onClick(View v) {
        // Clearing the box fires its OnCheckedChangeListener with false if it was checked.
        cbButton.setChecked(false);
    }
}
