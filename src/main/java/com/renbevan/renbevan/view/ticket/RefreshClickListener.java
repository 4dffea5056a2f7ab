/*
 * Calls goBack on the owning TicketHandlingFragment for every click, with no checks and no state
 * of its own.
 */
package com.renbevan.renbevan.view.ticket;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final TicketHandlingFragment owner;

    RefreshClickListener(TicketHandlingFragment ticketHandlingFragment) {
        owner = ticketHandlingFragment;
    }

    @Override
    public void onClick(View view) {
        this.owner.goBack();
    }
}
