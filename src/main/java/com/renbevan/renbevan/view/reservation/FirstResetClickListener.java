/*
 * A click handler that zeroes firstCount on the watcher's activity before writing "0" into the
 * binding's highDisableCountField.
 */
package com.renbevan.renbevan.view.reservation;

import android.view.View;

class FirstResetClickListener implements View.OnClickListener {

    final FirstCountWatcher watcher;

    FirstResetClickListener(FirstCountWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void onClick(View v) {
        watcher.activity.firstCount = 0;
        watcher.activity.binding.highDisableCountField.setText("0");
    }
}
