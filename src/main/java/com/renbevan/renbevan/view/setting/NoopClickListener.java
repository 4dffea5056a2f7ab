/*
 * Click listener that takes no action; it only keeps the PublicConfirmActivity given to its
 * constructor.
 */
package com.renbevan.renbevan.view.setting;

import android.view.View;

class NoopClickListener implements View.OnClickListener {
    final PublicConfirmActivity activity;

    NoopClickListener(PublicConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
