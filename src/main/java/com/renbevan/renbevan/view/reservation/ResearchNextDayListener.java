/*
 * Accepts the route recommended when a first inquiry finds no trains, writing its stations into
 * the current request and re-running the inquiry from an empty list.
 */
package com.renbevan.renbevan.view.reservation;

import android.view.View;

class ResearchNextDayListener implements View.OnClickListener {
    private final ReservationInquiryFragment fragment;
    private final String startStation;
    private final String endStation;
    ResearchNextDayListener(ReservationInquiryFragment fragment, String str, String str2) {
        this.fragment = fragment;
        this.startStation = str;
        this.endStation = str2;
    }

    @Override
    public void onClick(View arg0) {
        // currentRequest is also held in the requests array, so the next screen sees these
        // stations.
        fragment.currentRequest.setTxtGoStart(startStation);
        fragment.currentRequest.setTxtGoEnd(endStation);
        fragment.adapter.clear();
        fragment.hasMore = false;
        fragment.firstInquiry = true;
        fragment.onSessionEnd();
    }
}
