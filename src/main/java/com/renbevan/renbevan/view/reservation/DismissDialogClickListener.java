/*
 * Dismisses the owner's seatInfoPopup and then clears the field; the popup must be set when
 * clicked, since it is dereferenced without a check.
 */
package com.renbevan.renbevan.view.reservation;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
   final ReservationResultFragment owner;

   DismissDialogClickListener(ReservationResultFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      this.owner.seatInfoPopup.dismiss();
      this.owner.seatInfoPopup = null;
   }
}
