/*
 * Positive-button handler of the dialog that ReserveClickListener shows when seats are not fully
 * chosen. It reaches the SelectCarFragment through that listener. For the default and coming
 * reservation types it opens the result screen; for the going type it sends the reservation
 * request.
 */
package com.renbevan.renbevan.view.reservation;

import android.view.View;

import com.renbevan.renbevan.application.KTApplication;
import com.renbevan.renbevan.constants.KTCode;
import com.renbevan.renbevan.dao.reservation.ReservationParams;

class ConfirmYesListener implements View.OnClickListener {

    final ReserveClickListener clickListener;

    ConfirmYesListener(ReserveClickListener reserveClickListener) {
        clickListener = reserveClickListener;
    }

    @Override
    public void onClick(View v) {
        // No seat numbers are filled in here, so the shared params are used as they already stand.
        // Any other reservation type does nothing.
        if (clickListener.fragment.reservationType == KTCode.ReservationType.RSV_DEFAULT || clickListener.fragment.reservationType == KTCode.ReservationType.RSV_COMMING) {
            clickListener.fragment.pushScreen(ReservationResultFragment.newInstance(clickListener.fragment.reservationType, 5001, "호차조회", "", null));
        } else if (clickListener.fragment.reservationType == KTCode.ReservationType.RSV_GOING) {
            // 예매요청 호출
            ReservationParams param = KTApplication.get().getReservationState().getParams();
            clickListener.fragment.requestReservation(param);
        }
    }
}
