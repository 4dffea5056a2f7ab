/*
 * Button listener for the auto-login failure alert that onTaskComplete shows; a click logs out the
 * application's session state.
 */
package com.renbevan.renbevan.view.common;

import android.view.View;

import com.renbevan.renbevan.application.KTApplication;

class ClearLoginClickListener implements View.OnClickListener {
    final BaseScreenFragment screen;

    ClearLoginClickListener(BaseScreenFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        KTApplication.get().getSessionState().logout();
    }
}
