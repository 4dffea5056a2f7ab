/*
 * Click listener tied to a ReservationResultFragment whose onClick does nothing; the stored owner
 * is never read here.
 */
package com.renbevan.renbevan.view.reservation;

import android.view.View;

class DummyClickListener implements View.OnClickListener {
   final ReservationResultFragment owner;

   DummyClickListener(ReservationResultFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
   }
}
