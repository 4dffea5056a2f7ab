/*
 * Consumes clicks on the non-member screen with no effect.
 */
package com.renbevan.renbevan.view.member;

import android.view.View;

class NonmemberNoopListener implements View.OnClickListener {
    final NonmemberActivity activity;

    NonmemberNoopListener(NonmemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
