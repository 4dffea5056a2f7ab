/*
 * Leaves the result screen by popping the back stack. For one fixed menu name it first clears the
 * application's stored ReservationParams and pops one screen; for any other menu name, including
 * null, it pops three.
 */
package com.renbevan.renbevan.view.reservation;

import android.view.View;

import com.renbevan.renbevan.application.KTApplication;
import com.renbevan.renbevan.dao.reservation.ReservationParams;

class PaymentMethodClickListener implements View.OnClickListener {
   final ReservationResultFragment owner;

   PaymentMethodClickListener(ReservationResultFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      // The constant is on the left, so a null menuName falls to the three-screen branch instead
      // of throwing.
      if ("간편예매".equals(this.owner.menuName)) {
         KTApplication.get().getReservationState().setParams((ReservationParams)null);
         this.owner.popBackStackCount(1);
      } else {
         this.owner.popBackStackCount(3);
      }

   }
}
