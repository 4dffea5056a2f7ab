package com.renbevan.renbevan.view.common;

import android.view.View;

class CloseButtonListener implements View.OnClickListener {

	final BaseActivity activity;
	
	CloseButtonListener(BaseActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onClick(View v) {
		// Installed by setTitleWithClose on the close button; ends the activity.
		activity.finish();
	}
}
