/*
 * Holds a PublicConfirmActivity and ignores every click through an empty onClick body.
 */
package com.renbevan.renbevan.view.setting;

import android.view.View;

class NoopClickListener4 implements View.OnClickListener {
    final PublicConfirmActivity activity;

    NoopClickListener4(PublicConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
