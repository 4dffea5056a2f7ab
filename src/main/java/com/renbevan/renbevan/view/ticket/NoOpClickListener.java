package com.renbevan.renbevan.view.ticket;

import android.view.View;

/**
 * Setting this listener makes a view clickable, while the click itself has no effect.
 */
class NoOpClickListener implements View.OnClickListener {
    final TicketHandlingFragment owner;

    /**
     * makes a new instance.
     * 
     * @param owner the owning fragment
     */
    NoOpClickListener(TicketHandlingFragment owner) {
        this.owner = owner;
    }

    /**
     * Does nothing.
     * 
     * @param v the view object
     */
    @Override
    public void onClick(View v) {
    }
}
