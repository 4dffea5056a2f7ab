package com.renbevan.renbevan.view.reservation;

import android.view.View;

/**
 * Dialog action that zeroes highDisableCount and writes "0" back into the high disable field.
 */
class AdultResetClickListener implements View.OnClickListener {

    final AdultCountWatcher watcher;

    AdultResetClickListener(AdultCountWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void onClick(View v) {
        watcher.activity.firstCount = 0;
        watcher.activity.binding.highDisableCountField.setText("0");
    }
}
