/*
 * Dialog click handler that finishes the detail activity when the database holds no record for its
 * pnrNo.
 */
package com.renbevan.renbevan.view.etc;

import android.view.View;

class DetailNotFoundListener implements View.OnClickListener {
	final OfflineTicketDetailActivity activity;

	DetailNotFoundListener(OfflineTicketDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
