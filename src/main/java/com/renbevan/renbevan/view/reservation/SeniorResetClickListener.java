/*
 * A click handler that zeroes seniorCount on the watcher's activity before writing "0" into the
 * binding's seniorCountField.
 */
package com.renbevan.renbevan.view.reservation;

import android.view.View;

class SeniorResetClickListener implements View.OnClickListener {

    final SeniorCountWatcher watcher;

    SeniorResetClickListener(SeniorCountWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void onClick(View v) {
        watcher.activity.seniorCount = 0;
        watcher.activity.binding.seniorCountField.setText("0");
    }
}
