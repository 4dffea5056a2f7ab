/*
 * Click handler that unchecks the compound button it was built with, whatever view was clicked.
 * That button's change listener fires only if the button was checked.
 */
package com.renbevan.renbevan.view.reservation;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Unchecks the button when clicked.
 */
class CancelCheckClickListener implements View.OnClickListener {

    final NonstopCheckChangeListener owner;
    private final CompoundButton cbButton;

    CancelCheckClickListener(NonstopCheckChangeListener owner, CompoundButton cbButton) {
        this.owner = owner;
        this.cbButton = cbButton;
    }

    @Override
    public void onClick(View v) {
        cbButton.setChecked(false);
    }
}
