/*
 * Button listener for the plain load-error message dialog; a click calls goBack on the held
 * TicketListFragment.
 */
package com.renbevan.renbevan.view.ticket;

import android.view.View;

class ErrorDialogListener implements android.view.View.OnClickListener {

	final TicketListFragment fragment;

	ErrorDialogListener(TicketListFragment ticketlistfragment) {
		super();
		fragment = ticketlistfragment;
	}

	@Override
	public void onClick(View v) {
		fragment.goBack();
	}
}
