/*
 * Click handler that zeroes the adult count held by the watcher's activity and writes "0" into the
 * adult count field so the screen matches.
 */
package com.renbevan.renbevan.view.reservation;

import android.view.View;

class AdultCountResetListener implements View.OnClickListener{
    final AdultCountWatcher watcher;

    AdultCountResetListener(AdultCountWatcher watcher){
        this.watcher = watcher;
    }

    @Override
    public void onClick(View view) {
        watcher.activity.adultCount = 0;
        watcher.activity.binding.adultCountField.setText("0");
    }
}
