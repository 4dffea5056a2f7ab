package com.renbevan.renbevan.view.common;

import android.view.View;

import com.renbevan.renbevan.application.KTApplication;

/**
 * Button handler for the auto-login error message; a click logs the current session out through
 * the application's session state.
 */
class LogoutOnClickListener implements View.OnClickListener {

	final BaseActivity activity;
	
	LogoutOnClickListener(BaseActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onClick(View v) {
		KTApplication.get().getSessionState().logout();
	}
}
