/*
 * Click handler whose onClick does nothing; the constructor only records the given activity.
 */
package com.renbevan.renbevan.view.setting;

import android.view.View;

class NoopClickListener3 implements View.OnClickListener {
    final PublicConfirmActivity activity;

    NoopClickListener3(PublicConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
