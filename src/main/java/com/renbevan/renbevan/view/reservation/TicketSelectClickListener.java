/*
 * Pushes a TicketPresentFragment2 for the owner's first PNR number only; pnrNumbers must hold at
 * least one entry or the click throws.
 */
package com.renbevan.renbevan.view.reservation;

import android.view.View;

import com.renbevan.renbevan.view.ticket.TicketPresentFragment2;

class TicketSelectClickListener implements View.OnClickListener {
   final ReservationResultFragment owner;

   TicketSelectClickListener(ReservationResultFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      TicketPresentFragment2 fragment = TicketPresentFragment2.newInstance(this.owner.pnrNumbers[0]);
      this.owner.pushScreen(fragment);
   }
}
