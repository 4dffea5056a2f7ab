/*
 * Second-button listener for the service-check error dialog in handleRequestError; a click calls
 * the screen's goBack.
 */
package com.renbevan.renbevan.view.common;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final BaseScreenFragment screen;

    DismissClickListener(BaseScreenFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        screen.goBack();
    }
}
