/*
 * Handler for the reservation-success message in SelectCarFragment. It pushes a
 * ReservationInquiryFragment with the coming type, the default menu and the fragment's original
 * inquiry requests.
 */
package com.renbevan.renbevan.view.reservation;

import android.view.View;

import com.renbevan.renbevan.constants.KTCode;
import com.renbevan.renbevan.constants.KTConst;

class ReservationCommingListener implements View.OnClickListener {
    final SelectCarFragment fragment;

    ReservationCommingListener(SelectCarFragment selectCarFragment) {
        fragment = selectCarFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pushScreen(ReservationInquiryFragment.newInstance(KTCode.ReservationType.RSV_COMMING, KTConst.MenuType.DEFAULT, fragment.requests, null));
    }
}
