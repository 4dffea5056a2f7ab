/*
 * Click handler for the cart-payment result dialog when no general ticket was bought: it clears
 * the main activity's fragment stack through the payment view.
 */
package com.renbevan.renbevan.view.payment;

import android.view.View;

class CartProductClickListener implements View.OnClickListener {
	final PaymentView paymentView;

	CartProductClickListener(PaymentView paymentView) {
		this.paymentView = paymentView;
	}

	@Override
	public void onClick(View v) {
		paymentView.getMainActivity().clearFragmentStack();
	}
}
