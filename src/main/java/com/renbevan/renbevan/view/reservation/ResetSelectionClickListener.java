package com.renbevan.renbevan.view.reservation;

import android.view.View;

class ResetSelectionClickListener implements View.OnClickListener {
   final ReservationResultFragment owner;

   ResetSelectionClickListener(ReservationResultFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      // Passes index -1 with no items, then leaves the screen, in that order.
      this.owner.showSeatPopup(-1, null);
      this.owner.goBack();
   }
}
