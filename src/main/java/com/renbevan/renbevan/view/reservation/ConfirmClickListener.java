/*
 * Click listener that sends its ReservationMainFragment owner back through goBack on every click,
 * ignoring the clicked view.
 */
package com.renbevan.renbevan.view.reservation;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
   final ReservationMainFragment owner;

   ConfirmClickListener(ReservationMainFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      this.owner.goBack();
   }
}
