package com.renbevan.renbevan.view.reservation;

import android.view.View;

/**
 * Resets the child count and its field to zero after an over-limit warning.
 */
class SecondCountResetListener implements View.OnClickListener{
    final SecondCountWatcher watcher;

    SecondCountResetListener(SecondCountWatcher watcher){
        this.watcher = watcher;
    }

    @Override
    public void onClick(View view) {
        watcher.activity.childCount = 0;
        watcher.activity.binding.childCountField.setText("0");
    }
}
