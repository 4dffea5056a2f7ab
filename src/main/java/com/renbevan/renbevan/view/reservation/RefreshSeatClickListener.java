/*
 * Click handler on the reservation result screen. It forwards the click, with the same view, to a
 * new SeatViewClickListener built for the same fragment.
 */
package com.renbevan.renbevan.view.reservation;

import android.view.View;

class RefreshSeatClickListener implements View.OnClickListener {

    final ReservationResultFragment fragment;

    RefreshSeatClickListener(ReservationResultFragment resultFragment) {
        fragment = resultFragment;
    }

    @Override
    public void onClick(View v) {
        // Opens the cart with the PNRs just added.
        new SeatViewClickListener(fragment).onClick(v);
    }
}
