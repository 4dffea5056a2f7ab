/*
 * Scrolls the car strip right by one item width plus the default spacing. With scrollX 500,
 * spacing 20 and itemWidth 200, it scrolls to 720.
 */
package com.renbevan.renbevan.widget;

import com.renbevan.renbevan.R;

class ScrollRightRunnable implements Runnable {

	final CarInfoHorizontalScrollView scrollView;

	ScrollRightRunnable(CarInfoHorizontalScrollView view) {
		scrollView = view;
	}

	@Override
	public void run() {
		int pxin10 = scrollView.getResources().getDimensionPixelSize(R.dimen.default_spacing);
		int x = scrollView.getScrollX() + pxin10 + scrollView.itemWidth;

		scrollView.scrollTo(x, 0);
	}
}
