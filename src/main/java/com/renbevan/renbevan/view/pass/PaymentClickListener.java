/*
 * Agree action of the device-number consent dialog in CommRsvInquiryDetailFragment. A click saves
 * the consent in AppPreferences, so later payments skip the dialog, then opens PaymentMainFragment
 * with the payment request and the amount Bundle captured when the dialog was built.
 */
package com.renbevan.renbevan.view.pass;

import android.os.Bundle;
import android.view.View;

import com.renbevan.renbevan.dao.payment.CommPaymentDao.CommPaymentRequest;
import com.renbevan.renbevan.util.AppPreferences;
import com.renbevan.renbevan.view.payment.PaymentMainFragment;

class PaymentClickListener implements View.OnClickListener {
	
	final CommRsvInquiryDetailFragment fragment;
	
	private final CommPaymentRequest request;
	
	private final Bundle bundle;

	PaymentClickListener(CommRsvInquiryDetailFragment _fragment, 
					   CommPaymentRequest _request, 
					   Bundle _bundle) {
		fragment = _fragment;
		request = _request;
		bundle = _bundle;
	}
	
	@Override
	public void onClick(View v) {
		// The consent is saved before the screen is pushed, so it is recorded even if opening
		// payment fails.
		AppPreferences.setKeepAgree(true);
		fragment.pushScreen(PaymentMainFragment.newInstance(request, bundle));
	}
}
