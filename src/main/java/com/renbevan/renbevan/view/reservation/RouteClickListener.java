/*
 * Re-runs the owner's inquiry for the route fixed at construction. It writes both stations into
 * currentRequest, empties the adapter, resets the paging flags and then calls onSessionEnd.
 */
package com.renbevan.renbevan.view.reservation;

import android.view.View;

class RouteClickListener implements View.OnClickListener {
   final ReservationInquiryFragment owner;
   private final String stationStart;
   private final String stationEnd;

   RouteClickListener(ReservationInquiryFragment owner, String stationStart, String stationEnd) {
      this.owner = owner;
      this.stationStart = stationStart;
      this.stationEnd = stationEnd;
   }

   @Override
   public void onClick(View view) {
      this.owner.currentRequest.setTxtGoStart(this.stationStart);
      this.owner.currentRequest.setTxtGoEnd(this.stationEnd);
      // List and paging state are reset before onSessionEnd so the new route's results do not
      // append to the old ones.
      this.owner.adapter.clear();
      this.owner.hasMore = false;
      this.owner.firstInquiry = true;
      this.owner.onSessionEnd();
   }
}
