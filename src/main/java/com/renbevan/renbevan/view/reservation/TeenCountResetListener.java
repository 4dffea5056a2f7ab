/*
 * Click handler that zeroes the teen count held by the watcher's activity and writes "0" into the
 * teen count field.
 */
package com.renbevan.renbevan.view.reservation;

import android.view.View;

class TeenCountResetListener implements View.OnClickListener{
    final TeenCountWatcher parent;

    TeenCountResetListener(TeenCountWatcher watcher){
        parent = watcher;
    }

    @Override
    public void onClick(View view) {
        parent.activity.teenCount = 0;
        parent.activity.binding.teenCountField.setText("0");
    }
}
