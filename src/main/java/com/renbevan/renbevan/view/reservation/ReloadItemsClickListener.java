/*
 * Carries an index and an item list fixed at construction and passes both to the owner's
 * showSeatPopup on click, so each row gets its own instance.
 */
package com.renbevan.renbevan.view.reservation;

import android.view.View;

import java.util.List;

class ReloadItemsClickListener implements View.OnClickListener {
   final ReservationResultFragment owner;
   private final int index;
   private final List items;

   ReloadItemsClickListener(ReservationResultFragment owner, int index, List items) {
      this.owner = owner;
      this.index = index;
      this.items = items;
   }

   @Override
   public void onClick(View view) {
      this.owner.showSeatPopup(this.index, this.items);
   }
}
