/*
 * Click handler with the same flow as ReceiptIssueClickListener. It sends the owner's ticket
 * details and commission responses to requestTicketReturn and then shows the shared progress
 * dialog. The first detail's kind code picks the count that is passed: processedCount for the nine
 * listed codes, 0 for any other code.
 */
package com.renbevan.renbevan.view.ticket;

import android.view.View;

import app.dialog.ProgressDialogManager;

class ReceiptIssueClickListenerAlt implements View.OnClickListener {
    final TicketHandlingFragment owner;

    /**
     * makes a new instance.
     * 
     * @param owner the owning fragment
     */
    ReceiptIssueClickListenerAlt(TicketHandlingFragment owner) {
        this.owner = owner;
    }

    /**
     * Processes the tickets and shows the progress dialog.
     * 
     * @param v the view object
     */
    @Override
    public void onClick(View v) {
        // Only the first entry of ticketDetails is read, so the list must not be empty. Its kind
        // code alone chooses the branch for every ticket sent.
        String h_tk_knd_cd = owner.ticketDetails.get(0).getH_tk_knd_cd();
        if (h_tk_knd_cd.equals("72") || h_tk_knd_cd.equals("74") || h_tk_knd_cd.equals("75")
            || h_tk_knd_cd.equals("87") || h_tk_knd_cd.equals("89") || h_tk_knd_cd.equals("94")
            || h_tk_knd_cd.equals("90") || h_tk_knd_cd.equals("92") || h_tk_knd_cd.equals("93")
           ) {
        	owner.requestTicketReturn(
                    owner.ticketDetails,
                    owner.commitionResponses, owner.processedCount);
            ProgressDialogManager.getInstance().show(owner.getActivity());
         } else {
             owner.requestTicketReturn(
                 owner.ticketDetails,
                 owner.commitionResponses,
                 0);
             ProgressDialogManager.getInstance().show(owner.getActivity());
        }
    }
}
