/*
 * Button listener for the message shown when no tickets come back; a click calls goBack on the
 * held TicketListFragment.
 */
package com.renbevan.renbevan.view.ticket;

import android.view.View;

class EmptyListListener implements android.view.View.OnClickListener {

	final TicketListFragment fragment;

	EmptyListListener(TicketListFragment ticketlistfragment) {
		super();
		fragment = ticketlistfragment;
	}

	@Override
	public void onClick(View v) {
		fragment.goBack();
	}
}
