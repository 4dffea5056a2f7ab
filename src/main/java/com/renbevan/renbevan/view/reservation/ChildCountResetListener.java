/*
 * Click handler that zeroes the child count held by the watcher's activity and writes "0" into the
 * child count field so the screen matches.
 */
package com.renbevan.renbevan.view.reservation;

import android.view.View;

class ChildCountResetListener implements View.OnClickListener{
    final ChildCountWatcher watcher;

    ChildCountResetListener(ChildCountWatcher watcher){
        this.watcher = watcher;
    }

    @Override
    public void onClick(View view) {
        watcher.activity.childCount = 0;
        watcher.activity.binding.childCountField.setText("0");
    }
}
