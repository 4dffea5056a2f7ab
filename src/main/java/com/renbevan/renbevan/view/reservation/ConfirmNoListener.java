/*
 * Click handler that ReserveClickListener passes as the negative button of its incomplete-seat
 * confirmation dialog.
 */
package com.renbevan.renbevan.view.reservation;

import android.view.View;

class ConfirmNoListener implements View.OnClickListener {

    final ReserveClickListener clickListener;

    ConfirmNoListener(ReserveClickListener reserveClickListener) {
        clickListener = reserveClickListener;
    }

    @Override
    public void onClick(View v) {

    }
}
