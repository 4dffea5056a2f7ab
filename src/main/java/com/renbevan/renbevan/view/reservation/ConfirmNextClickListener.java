/*
 * On click, stores the keep-agree preference as true first, then asks the
 * ReservationResultFragment owner to show the issue agreement.
 */
package com.renbevan.renbevan.view.reservation;

import android.view.View;

import com.renbevan.renbevan.util.AppPreferences;

class ConfirmNextClickListener implements View.OnClickListener {
   final ReservationResultFragment owner;

   ConfirmNextClickListener(ReservationResultFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      AppPreferences.setKeepAgree(true);
      this.owner.showIssueAgreement();
   }
}
