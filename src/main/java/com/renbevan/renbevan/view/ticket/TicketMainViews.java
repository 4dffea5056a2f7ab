/*
 * Holds only the TicketMainFragment reference given at construction.
 */
package com.renbevan.renbevan.view.ticket;

import android.view.View;

class TicketMainViews {
	
	final TicketMainFragment fragment;

	public TicketMainViews(TicketMainFragment ticketmainfragment, View container) {
		fragment = ticketmainfragment;
	}
}
