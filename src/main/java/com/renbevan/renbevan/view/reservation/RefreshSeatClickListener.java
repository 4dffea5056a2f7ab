package com.renbevan.renbevan.view.reservation;

import android.view.View;

class RefreshSeatClickListener implements View.OnClickListener {

    final ReservationResultFragment fragment;

    RefreshSeatClickListener(ReservationResultFragment resultFragment) {
        fragment = resultFragment;
    }

    @Override
    public void onClick(View v) {
        // Only the first PNR is shown, so pnrNumbers must hold at least one entry.
        fragment.showSeatByPnr(fragment.pnrNumbers[0]);
    }
}
