/*
 * Pushes a CartFragment built from all of the owner's PNR numbers, then sets the owner's
 * addCartIndex back to 0 after the push.
 */
package com.renbevan.renbevan.view.reservation;

import android.view.View;

import com.renbevan.renbevan.view.cart.CartFragment;

class SeatViewClickListener implements View.OnClickListener {
    final ReservationResultFragment owner;

    SeatViewClickListener(ReservationResultFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        CartFragment fragment = CartFragment.newInstanceWithPnrs(this.owner.pnrNumbers);
        this.owner.pushScreen(fragment);
        this.owner.addCartIndex = 0;
    }
}
