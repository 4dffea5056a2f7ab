/*
 * Click listener that sends its ReservationInquiryFragment owner back through goBack on every
 * click, ignoring the view.
 */
package com.renbevan.renbevan.view.reservation;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
   final ReservationInquiryFragment owner;

   RetryClickListener(ReservationInquiryFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      this.owner.goBack();
   }
}
