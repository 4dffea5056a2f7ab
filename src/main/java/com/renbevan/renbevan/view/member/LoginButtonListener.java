/*
 * Hands a click on the button straight to the activity's onBackPressedResult().
 */
package com.renbevan.renbevan.view.member;

import android.view.View;

class LoginButtonListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginButtonListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressedResult();
    }
}
