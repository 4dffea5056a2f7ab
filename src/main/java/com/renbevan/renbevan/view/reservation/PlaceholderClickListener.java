/*
 * Click listener tied to a ReservationMainFragment whose onClick does nothing; the stored owner is
 * never read here.
 */
package com.renbevan.renbevan.view.reservation;

import android.view.View;

class PlaceholderClickListener implements View.OnClickListener {
   final ReservationMainFragment owner;

   PlaceholderClickListener(ReservationMainFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
   }
}
