package com.renbevan.renbevan.view.ticket;

import android.view.View;

/**
 * Resets the four message fields to empty strings, not null, so later reads see "" rather than
 * null.
 */
class ClearFieldsClickListener implements View.OnClickListener {
    final TicketHandlingFragment owner;

    /**
     * makes a new instance.
     * 
     * @param owner the owning fragment
     */
    ClearFieldsClickListener(TicketHandlingFragment owner) {
        this.owner = owner;
    }

    /**
     * Clears the stored messages.
     * 
     * @param v the view object
     */
    @Override
    public void onClick(View v) {
        owner.msgCodes = "";
        owner.msgTexts = "";
        owner.msgCodes2 = "";
        owner.msgTexts2 = "";
    }
}
