/*
 * Click handler for the cart-payment result dialog when general tickets were bought: it pushes a
 * TicketListFragment, made with the fixed argument 2001, through the payment view.
 */
package com.renbevan.renbevan.view.payment;

import android.view.View;

import com.renbevan.renbevan.view.ticket.TicketListFragment;

class GeneralTicketClickListener implements View.OnClickListener {
	final PaymentView paymentView;
	
	GeneralTicketClickListener(PaymentView paymentView) {
		this.paymentView = paymentView;
	}

	@Override
	public void onClick(View v) {
		paymentView.pushScreen(TicketListFragment.newInstance(2001));
	}
}
