/*
 * Dialog click handler that finishes the list activity when no login id can be decrypted from
 * preferences.
 */
package com.renbevan.renbevan.view.etc;

import android.view.View;

class ListEmptyListener implements View.OnClickListener {
	final OfflineTicketListActivity activity;

	ListEmptyListener(OfflineTicketListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
