/*
 * Dismiss action for the pass list error message. Clicking it returns to the previous screen
 * through goBack and does not send the request again.
 */
package com.renbevan.renbevan.view.pass;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	
	final PassListFragment fragment;
	
	RetryClickListener(PassListFragment _fragment) {
		fragment = _fragment;
	}
	
	@Override
	public void onClick(View v) {
		// 뒤로 가기...
		fragment.goBack();
	}
}
