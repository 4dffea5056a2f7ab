/*
 * Handles the button of the payment result dialog: it extracts the ticket lists from the finished
 * payment task with TicketUtils and opens the ticket detail screen with them, the view's
 * totalPrice and false as the first argument.
 */
package com.renbevan.renbevan.view.payment;

import android.view.View;

import com.renbevan.renbevan.application.ticket.TicketUtils;
import com.renbevan.renbevan.domain.ticket.TicketList;
import com.renbevan.renbevan.view.ticket.TicketDetailFragment;

import app.task.Task;

import java.util.List;

class TicketListClickListener implements View.OnClickListener {
	final PaymentView paymentView;
	private final Task daoRequest;
	
	TicketListClickListener(PaymentView paymentView, Task daoRequest) {
		this.paymentView = paymentView;
		this.daoRequest = daoRequest;
	}
	
	@Override
	public void onClick(View v) {
		List<TicketList> ticketLists = TicketUtils.extractTicketLists(daoRequest);
		// When no tickets are extracted, the click pushes no screen.
		if (!ticketLists.isEmpty()) {
			paymentView.pushScreen(TicketDetailFragment.newInstance(false, paymentView.totalPrice, ticketLists));
		}
	}
}
