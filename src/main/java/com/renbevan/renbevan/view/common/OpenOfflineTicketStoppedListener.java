package com.renbevan.renbevan.view.common;

import android.content.Intent;
import android.view.View;

import com.renbevan.renbevan.view.etc.OfflineTicketListActivity;

/**
 * Confirm button of the service-check error dialog. It opens the offline ticket list with
 * is_running set to false, then finishes the current activity.
 */
class OpenOfflineTicketStoppedListener implements View.OnClickListener {

	final BaseActivity activity;
	
	OpenOfflineTicketStoppedListener(BaseActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, OfflineTicketListActivity.class);
		intent.putExtra("is_running", false);
		activity.startActivity(intent);
		activity.finish();
	}
}
