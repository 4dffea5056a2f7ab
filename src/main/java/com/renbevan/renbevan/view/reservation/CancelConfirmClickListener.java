package com.renbevan.renbevan.view.reservation;

import android.view.View;

/**
 * "네" of the cancel question: sends the cancel for the first PNR; its result says the reservation
 * is cancelled.
 */
class CancelConfirmClickListener implements View.OnClickListener {
    final ReservationResultFragment fragment;

    CancelConfirmClickListener(ReservationResultFragment resultFragment) {
        fragment = resultFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.requestCancelCheck(fragment.pnrNumbers[0]);
    }
}
