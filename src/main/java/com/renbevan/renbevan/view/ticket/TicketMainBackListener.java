/*
 * Back-button listener for the ticket main screen; a click clears the main activity's fragment
 * stack, as that screen's back press does.
 */
package com.renbevan.renbevan.view.ticket;

import android.view.View;

class TicketMainBackListener implements View.OnClickListener {
	
	final TicketMainFragment fragment;

    TicketMainBackListener(TicketMainFragment ticketmainfragment) {
        fragment = ticketmainfragment;
    }

    @Override
    public void onClick(View v)
    {
    	fragment.getMainActivity().clearFragmentStack();
    }
}
