/*
 * Dialog button handler that stores the pop-agree preference as true when the checkbox is ticked;
 * an unticked box leaves the stored value as it was and never resets it.
 */
package com.renbevan.renbevan.view.main;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.renbevan.renbevan.util.AppPreferences;

class MainCheckBoxDialogClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    private final CheckBox checkBox;

    MainCheckBoxDialogClickListener(MainActivity activity, CheckBox checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(checkBox.isChecked()) {
            AppPreferences.setPopAgree(true);
        }
    }
}
