/*
 * Click listener whose onClick does nothing; it is the decline action of the device-number consent
 * dialog.
 */
package com.renbevan.renbevan.view.ticket;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

    final TicketPresentFragment2 fragment;

    EmptyClickListener(TicketPresentFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
