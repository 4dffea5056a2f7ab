/*
 * Button handler for the error dialog shown when a ticket detail request fails. A press only calls
 * the fragment's goBack and sends no new request.
 */
package com.renbevan.renbevan.view.ticket;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final TicketDetailFragment2 fragment;

    /**
     * makes a new instance.
     * 
     * @param fragment
     */
    RetryClickListener(TicketDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    /**
     * Goes back.
     */
    @Override
    public void onClick(View view) {
        fragment.goBack();
    }
}
