/*
 * Click listener that asks its ReservationMainFragment owner to run requestInquiry on every click,
 * ignoring the clicked view.
 */
package com.renbevan.renbevan.view.reservation;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
   final ReservationMainFragment owner;

   CancelClickListener(ReservationMainFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      this.owner.requestInquiry();
   }
}
