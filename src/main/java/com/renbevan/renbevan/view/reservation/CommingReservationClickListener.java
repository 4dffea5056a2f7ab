/*
 * A click handler that builds a ReservationInquiryFragment and opens it through the host's
 * pushScreen. The fragment gets the RSV_COMMING type, the default menu type, the host's
 * rsvInquiryRequests and a null last argument.
 */
package com.renbevan.renbevan.view.reservation;

import android.view.View;

import com.renbevan.renbevan.constants.KTCode;
import com.renbevan.renbevan.constants.KTConst;

class CommingReservationClickListener implements View.OnClickListener {

    final ReservationInquiryFragment2 activity;

    CommingReservationClickListener(ReservationInquiryFragment2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
	    activity.pushScreen(ReservationInquiryFragment.newInstance(KTCode.ReservationType.RSV_COMMING, KTConst.MenuType.DEFAULT, activity.rsvInquiryRequests, null));
    }
}
