package com.renbevan.renbevan.view.common;

import android.view.View;

/**
 * Decline button of the service-check error dialog; it finishes the activity that showed the
 * dialog.
 */
class CheckServiceCancelListener implements View.OnClickListener {

	final BaseActivity activity;
	
	CheckServiceCancelListener(BaseActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
