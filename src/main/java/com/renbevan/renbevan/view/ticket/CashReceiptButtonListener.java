/*
 * Opens CashReceiptActivity from the owning TicketDetailFragment, passing the pnr number and the
 * owner's totalAmount as extras and starting it through the owner with request code 7001.
 */
package com.renbevan.renbevan.view.ticket;

import android.content.Intent;
import android.view.View;

class CashReceiptButtonListener implements View.OnClickListener {
    final TicketDetailFragment owner;
    private final String pnrNo;

    CashReceiptButtonListener(TicketDetailFragment ticketDetailFragment, String pnrNo) {
        this.owner = ticketDetailFragment;
        this.pnrNo = pnrNo;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.getActivity(), CashReceiptActivity.class);
        intent.putExtra("pnr_no", this.pnrNo);
        // totalAmount is read from the owner at click time, not when the listener is built.
        intent.putExtra("total_amount", this.owner.totalAmount);
        this.owner.startActivityForResultFromMain(intent, 7001);
    }
}
