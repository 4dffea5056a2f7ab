/*
 * A tap calls scrollToStart on the holder's car strip. The scrollView reference is only stored.
 */
package com.renbevan.renbevan.widget;

import android.view.View;

class NextCarClickListener implements View.OnClickListener {

	final RsvSelectCarScrollView scrollView;

	private final CarHolder holder;

	NextCarClickListener(RsvSelectCarScrollView view, CarHolder h) {
		scrollView = view;
		holder = h;
	}

	@Override
	public void onClick(View v) {
		holder.carScrollView.scrollToStart();
	}
}
