/*
 * Click listener tied to a ReservationResultFragment whose onClick does nothing; the owner is
 * never read here.
 */
package com.renbevan.renbevan.view.reservation;

import android.view.View;

class StubClickListener implements View.OnClickListener {
   final ReservationResultFragment owner;

   StubClickListener(ReservationResultFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
   }
}
