/*
 * Accepts the dialog shown after an empty result outside the tour-train menu: it sets the current
 * request's job id to "2", re-runs the inquiry, writes the request back to its slot and sets the
 * journey count to "2" in the reservation parameters.
 */
package com.renbevan.renbevan.view.reservation;

import android.view.View;

import com.renbevan.renbevan.application.KTApplication;
import com.renbevan.renbevan.constants.KTCode;
import com.renbevan.renbevan.dao.reservation.ReservationParams;
import com.renbevan.renbevan.dao.reservation.RsvInquiryRequest;

class SecondJourneyListener implements View.OnClickListener {
    private final ReservationInquiryFragment fragment;

    SecondJourneyListener(ReservationInquiryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
        RsvInquiryRequest request = fragment.currentRequest;
        request.setRadJobId("2");
        fragment.requestInquiry(request);

        if (fragment.reservationType == KTCode.ReservationType.RSV_DEFAULT || fragment.reservationType == KTCode.ReservationType.RSV_GOING) {
            // Uses the same slot rule as onCreate: slot 0 for default and going trips, slot 1
            // otherwise.
            fragment.requests[0] = request;
        } else {
            fragment.requests[1] = request;
        }

        ReservationParams reservationParams;
        reservationParams = KTApplication.get().getReservationState().getParams();
        reservationParams.setTxtJrnyCnt("2");
        KTApplication.get().getReservationState().setParams(reservationParams);
    }
}
