/*
 * Click handler that closes the given ticket detail activity; the activity wires it to its
 * title-bar back button.
 */
package com.renbevan.renbevan.view.etc;

import android.view.View;

class DetailBackClickListener implements View.OnClickListener {
	final OfflineTicketDetailActivity activity;

	DetailBackClickListener(OfflineTicketDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
