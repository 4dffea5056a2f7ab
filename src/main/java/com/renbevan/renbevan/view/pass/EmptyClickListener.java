/*
 * Click listener for PassRsvMainFragment. It keeps the fragment and does nothing when clicked.
 */
package com.renbevan.renbevan.view.pass;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

	final PassRsvMainFragment fragment;
	
	EmptyClickListener(PassRsvMainFragment _fragment) {
		fragment = _fragment;
	}
	@Override
	public void onClick(View v) {
	}

}
