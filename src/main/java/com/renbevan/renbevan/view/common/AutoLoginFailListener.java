/*
 * Click handler for the auto-login failure message; a click logs the current session out through
 * the application's session state.
 */
package com.renbevan.renbevan.view.common;

import android.view.View;

import com.renbevan.renbevan.application.KTApplication;

class AutoLoginFailListener implements View.OnClickListener {

	final BaseActivity activity;
	
	AutoLoginFailListener(BaseActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onClick(View v) {
		KTApplication.get().getSessionState().logout();
	}
}
