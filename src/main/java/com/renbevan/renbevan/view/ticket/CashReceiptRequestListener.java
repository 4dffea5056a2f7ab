/*
 * Sends the cash receipt request through the owner for the pnr given at construction, with the
 * owner's totalAmount turned into text at click time.
 */
package com.renbevan.renbevan.view.ticket;

import android.view.View;

class CashReceiptRequestListener implements View.OnClickListener {
    final TicketDetailFragment owner;
    private final String pnrNo;

    CashReceiptRequestListener(TicketDetailFragment ticketDetailFragment, String pnrNo) {
        this.owner = ticketDetailFragment;
        this.pnrNo = pnrNo;
    }

    @Override
    public void onClick(View v) {
        owner.requestCashReceipt(pnrNo, String.valueOf(this.owner.totalAmount));
    }
}
