/*
 * A confirm-button handler that sets the given CompoundButton checked.
 */
package com.renbevan.renbevan.view.reservation;

import android.view.View;
import android.widget.CompoundButton;

class CheckBoxCheckListener implements View.OnClickListener {

    final NonstopCheckChangeListener parent;

    private final CompoundButton button;

    CheckBoxCheckListener(NonstopCheckChangeListener listener, CompoundButton button) {
        this.parent = listener;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        // setChecked notifies change listeners only when the state actually changes, so a button
        // that is already checked triggers nothing.
        button.setChecked(true);
    }
}
