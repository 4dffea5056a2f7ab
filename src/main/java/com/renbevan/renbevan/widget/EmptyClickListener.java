/*
 * Click listener that does nothing. Used as the cancel action, it leaves the current car and seats
 * as they are.
 */
package com.renbevan.renbevan.widget;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

	final CarInfoClickListener parentListener;

	EmptyClickListener(CarInfoClickListener parent) {
		parentListener = parent;
	}

	@Override
	public void onClick(View v) { }
}
