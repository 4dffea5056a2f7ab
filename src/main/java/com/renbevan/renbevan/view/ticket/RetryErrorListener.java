/*
 * Button listener for the load-error dialog that also shows the registered phone text; a click
 * calls goBack on the held fragment.
 */
package com.renbevan.renbevan.view.ticket;

import android.view.View;

class RetryErrorListener implements android.view.View.OnClickListener {

    final TicketListFragment fragment;

    RetryErrorListener(TicketListFragment ticketlistfragment) {
        super();
        fragment = ticketlistfragment;
    }

    @Override
    public void onClick(View v)
    {
        fragment.goBack();
    }
}
