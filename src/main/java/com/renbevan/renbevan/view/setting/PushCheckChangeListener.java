/*
 * Writes every change of the push check box straight to AppPreferences, so the choice persists
 * with no separate save step.
 */
package com.renbevan.renbevan.view.setting;

import android.widget.CompoundButton;

import com.renbevan.renbevan.util.AppPreferences;

class PushCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    PushCheckChangeListener() {}

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppPreferences.setAllowPush(isChecked);
    }

}
