/*
 * Dialog click handler that finishes the detail activity once its stored ticket data turns out
 * empty or unreadable.
 */
package com.renbevan.renbevan.view.etc;

import android.view.View;

class DetailFinishListener implements View.OnClickListener {
	final OfflineTicketDetailActivity activity;

	DetailFinishListener(OfflineTicketDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
