/*
 * Click handler for the receipt screen that hands every click to the activity's captureAndFax,
 * ignoring which view was clicked.
 */
package com.renbevan.renbevan.view.ticket;

import android.view.View;

class TicketReceiptMoreListener implements View.OnClickListener {

    final TicketReceiptActivity activity;

    TicketReceiptMoreListener(TicketReceiptActivity ticketReceiptActivity) {
        this.activity = ticketReceiptActivity;
    }
    @Override
    public void onClick(View view) {
        activity.captureAndFax();
    }
}
