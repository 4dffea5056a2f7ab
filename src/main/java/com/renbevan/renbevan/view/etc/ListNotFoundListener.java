/*
 * Dialog click handler that finishes the list activity when the database has no issue record for
 * the user.
 */
package com.renbevan.renbevan.view.etc;

import android.view.View;

class ListNotFoundListener implements View.OnClickListener {
	final OfflineTicketListActivity activity;

	ListNotFoundListener(OfflineTicketListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
