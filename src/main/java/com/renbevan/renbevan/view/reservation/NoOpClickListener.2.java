package com.renbevan.renbevan.view.reservation;

import android.view.View;

/**
 * Click handler whose body does nothing; the stored fragment is never read here.
 */
class NoOpClickListener implements View.OnClickListener {

    final ReservationInquiryFragment2 activity;

    NoOpClickListener(ReservationInquiryFragment2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    	// 여기서는 아무 동작도 처리할 필요 없음.
    }
}
