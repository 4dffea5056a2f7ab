/*
 * Closes the shared progress dialog and then pushes a TicketDetailFragment built from false, the
 * owner's paidAmount and the item list captured at construction.
 */
package com.renbevan.renbevan.view.reservation;

import app.dialog.ProgressDialogManager;

import android.view.View;

import com.renbevan.renbevan.view.ticket.TicketDetailFragment;

import java.util.List;

class TicketListClickListener implements View.OnClickListener {
   final ReservationResultFragment owner;
   private final List items;

   TicketListClickListener(ReservationResultFragment owner, List items) {
      this.owner = owner;
      this.items = items;
   }

   @Override
   public void onClick(View view) {
      ProgressDialogManager.getInstance().dismiss();
      this.owner.pushScreen(TicketDetailFragment.newInstance(false, this.owner.paidAmount, this.items));
   }
}
