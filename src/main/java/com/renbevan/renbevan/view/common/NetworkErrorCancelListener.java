package com.renbevan.renbevan.view.common;

import android.view.View;

/**
 * Decline button of the general network error dialog; it finishes the activity that showed the
 * dialog.
 */
class NetworkErrorCancelListener implements View.OnClickListener {

	final BaseActivity activity;
	
	NetworkErrorCancelListener(BaseActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
