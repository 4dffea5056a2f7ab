/*
 * A click handler that zeroes secondCount on the watcher's activity before writing "0" into the
 * binding's lowDisableCountField.
 */
package com.renbevan.renbevan.view.reservation;

import android.view.View;

class SecondResetClickListener implements View.OnClickListener {

    final SecondCountWatcher watcher;

    SecondResetClickListener(SecondCountWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void onClick(View v) {
        watcher.activity.secondCount = 0;
        watcher.activity.binding.lowDisableCountField.setText("0");
    }
}
