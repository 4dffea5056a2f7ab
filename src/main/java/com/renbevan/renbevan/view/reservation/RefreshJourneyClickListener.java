/*
 * Click listener that calls confirmReservation on its ReservationMainFragment owner for every
 * click, ignoring the clicked view.
 */
package com.renbevan.renbevan.view.reservation;

import android.view.View;

class RefreshJourneyClickListener implements View.OnClickListener {
   final ReservationMainFragment owner;

   RefreshJourneyClickListener(ReservationMainFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      this.owner.confirmReservation();
   }
}
