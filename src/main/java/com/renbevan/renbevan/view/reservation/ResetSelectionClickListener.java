package com.renbevan.renbevan.view.reservation;

import android.view.View;

class ResetSelectionClickListener implements View.OnClickListener {
   final ReservationResultFragment owner;

   ResetSelectionClickListener(ReservationResultFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      // After the cancel is done, leaves the screen.
      this.owner.goBack();
   }
}
