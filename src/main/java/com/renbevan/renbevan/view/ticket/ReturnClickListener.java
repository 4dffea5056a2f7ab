/*
 * Clears the main activity's fragment stack, then pushes a new TicketListFragment built with 2002
 * for the owning TicketHandlingFragment.
 */
package com.renbevan.renbevan.view.ticket;

import android.view.View;

class ReturnClickListener implements View.OnClickListener {
    final TicketHandlingFragment owner;

    ReturnClickListener(TicketHandlingFragment ticketHandlingFragment) {
        owner = ticketHandlingFragment;
    }

    @Override
    public void onClick(View view) {
        this.owner.getMainActivity().clearFragmentStack();
        this.owner.pushScreen(TicketListFragment.newInstance(2002));
    }
}
