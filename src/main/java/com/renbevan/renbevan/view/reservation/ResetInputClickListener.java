/*
 * Clears the owner's family card number and password to null and sets the card text view back to
 * its fixed placeholder label.
 */
package com.renbevan.renbevan.view.reservation;

import android.view.View;

class ResetInputClickListener implements View.OnClickListener {
   final ReservationMainFragment owner;

   ResetInputClickListener(ReservationMainFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      this.owner.familyCardNumber = null;
      this.owner.familyCardPassword = null;
      this.owner.views.txtFamilyCard.setText("미입력");
   }
}
