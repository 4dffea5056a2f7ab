/*
 * Dismiss action for the reservation error in CommRsvInquiryDetailFragment. Clicking it pops two
 * screens off the back stack instead of one.
 */
package com.renbevan.renbevan.view.pass;

import android.view.View;

class SelectOptionClickListener implements View.OnClickListener {
	
	final CommRsvInquiryDetailFragment fragment;
	
	SelectOptionClickListener(CommRsvInquiryDetailFragment _fragment) {
		fragment = _fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.popBackStackCount(2);
	}
}
