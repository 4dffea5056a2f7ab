/*
 * Accepts a recommended route from the dialog shown after a successful first inquiry, writing its
 * stations into the current request and re-running the search from an empty list.
 */
package com.renbevan.renbevan.view.reservation;

import android.view.View;

class ResearchListener implements View.OnClickListener {
    private final ReservationInquiryFragment fragment;
    private final String startStation;
    private final String endStation;

    ResearchListener(ReservationInquiryFragment fragment, String startStation, String endStation) {
        this.fragment = fragment;
        this.startStation = startStation;
        this.endStation = endStation;
    }

    @Override
    public void onClick(View v) {
        fragment.currentRequest.setTxtGoStart(startStation);
        fragment.currentRequest.setTxtGoEnd(endStation);
        fragment.adapter.clear();
        fragment.hasMore = false;
        // Resetting firstInquiry lets the recommendation be offered again on the new first
        // response, and clearing hasMore stops paging of the old query.
        fragment.firstInquiry = true;
        fragment.onSessionEnd();
    }
}
