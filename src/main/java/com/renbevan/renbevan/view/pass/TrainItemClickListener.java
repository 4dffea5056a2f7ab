/*
 * Reserve button listener for one row of CommRsvInquiryAdapter. It keeps the row position and
 * forwards it on click.
 */
package com.renbevan.renbevan.view.pass;

import android.view.View;

class TrainItemClickListener implements View.OnClickListener {

	final CommRsvInquiryAdapter adapter;
	
	private final int position;
	
	TrainItemClickListener(CommRsvInquiryAdapter _adapter, int _position) {
		adapter = _adapter;
		position = _position;
	}
	
	@Override
	public void onClick(View v) {
		// Reads the adapter's listener at click time, so a listener set after binding is still
		// used. A null listener throws here.
		adapter.listener.onItemSelected(position);
	}

}
