/*
 * Click listener used as the decline action of the consent dialog in CommRsvInquiryDetailFragment.
 * It keeps the fragment and does nothing when clicked.
 */
package com.renbevan.renbevan.view.pass;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	
	final CommRsvInquiryDetailFragment fragment;
	
	CancelClickListener(CommRsvInquiryDetailFragment _fragment) {
		fragment = _fragment;
	}
	
	@Override
	public void onClick(View v) {
	}
}
