/*
 * Looks up the inquiry ListView once in the given root view and keeps it together with its
 * ReservationInquiryFragment owner for later use.
 */
package com.renbevan.renbevan.view.reservation;

import android.view.View;
import android.widget.ListView;

import com.renbevan.renbevan.R;

class InquiryListHolder {
    final ReservationInquiryFragment owner;
    ListView inquiryList;

    public InquiryListHolder(ReservationInquiryFragment owner, View vwRoot) {
        this.owner = owner;
        inquiryList = (ListView) vwRoot.findViewById(R.id.reservation_inquiry_list);
    }
}
