/*
 * Dialog button handler that opens the Play Store through the receipt activity and then closes
 * that activity, ignoring which button was pressed.
 */
package com.renbevan.renbevan.view.ticket;

import android.content.DialogInterface;

class TicketReceiptDialogListener implements DialogInterface.OnClickListener {

    final TicketReceiptActivity activity;

    TicketReceiptDialogListener(TicketReceiptActivity ticketReceiptActivity) {
        this.activity = ticketReceiptActivity;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // openPlayStore runs first. finish only schedules the activity's close.
        activity.openPlayStore();
        activity.finish();
    }
}
