/*
 * Click handler for the list screen's back button; a click pushes a fresh TicketMainFragment
 * through the held fragment's pushScreen.
 */
package com.renbevan.renbevan.view.ticket;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final TicketListFragment fragment;
	
	BackClickListener(TicketListFragment ticketlistfragment)
	{
       super();
       fragment = ticketlistfragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.pushScreen(TicketMainFragment.newInstance());
	}
}
