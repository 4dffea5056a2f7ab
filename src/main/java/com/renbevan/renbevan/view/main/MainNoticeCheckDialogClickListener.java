/*
 * Positive-button handler for MainFragment's OS notice dialog: a ticked checkbox saves the
 * OS-agree preference, which keeps the dialog from showing again; unticked leaves the preference
 * unchanged.
 */
package com.renbevan.renbevan.view.main;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.renbevan.renbevan.util.AppPreferences;

class MainNoticeCheckDialogClickListener implements DialogInterface.OnClickListener {
    final MainFragment fragment;
    private final CheckBox checkBox;

    MainNoticeCheckDialogClickListener(MainFragment fragment, CheckBox checkBox) {
        this.fragment = fragment;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(checkBox.isChecked()) {
            AppPreferences.setOsAgree(true);
        }
    }
}
