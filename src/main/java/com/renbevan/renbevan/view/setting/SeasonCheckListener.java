/*
 * Passes a season radio being checked to SeasonRadioRunnable on the UI thread. Unchecks, including
 * those caused by clearCheck, are ignored.
 */
package com.renbevan.renbevan.view.setting;

import android.widget.CompoundButton;

class SeasonCheckListener implements CompoundButton.OnCheckedChangeListener {
    final BackgroundSettingFragment fragment;

    SeasonCheckListener(BackgroundSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.fragment.getActivity().runOnUiThread(new SeasonRadioRunnable(this, buttonView));
        }

    }
}
