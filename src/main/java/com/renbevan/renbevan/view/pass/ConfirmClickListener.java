/*
 * On confirmation, builds a reservation request from the chosen schedule entry and opens the
 * detail screen with it.
 */
package com.renbevan.renbevan.view.pass;

import android.view.View;

import com.renbevan.renbevan.dao.pass.CommReservationDao.CommReservationRequest;

class ConfirmClickListener implements View.OnClickListener {
    final InquiryPassengerCallback owner;
    private final int position;

    ConfirmClickListener(InquiryPassengerCallback owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // position is the row reported to InquiryPassengerCallback, used as an index into the list
        // fragment's schedules.
        CommReservationRequest reservationRequest = owner.fragment.buildReservationRequest(position);
        owner.fragment.pushScreen(CommRsvInquiryDetailFragment.newInstance(reservationRequest));
    }
}
