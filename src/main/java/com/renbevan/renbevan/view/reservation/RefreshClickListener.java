package com.renbevan.renbevan.view.reservation;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
   final ReservationMainFragment owner;

   RefreshClickListener(ReservationMainFragment owner) {
      this.owner = owner;
   }

   /**
    * Delegates to the owner's submitSimpleReservation. The view argument is not read.
    */
   @Override
   public void onClick(View view) {
      this.owner.submitSimpleReservation();
   }
}
