/*
 * Adds one seat row view per seatRows entry to seatContainer. Each row gets its position and the
 * fixed index given at construction.
 */
package com.renbevan.renbevan.widget;

class AddSeatViewsRunnable implements Runnable {

	final RsvSelectSeatScrollView scrollView;

	private final int index;

	AddSeatViewsRunnable(RsvSelectSeatScrollView view, int i) {
		scrollView = view;
		index = i;
	}

	@Override
	public void run() {
		for (int i = 0; i < scrollView.seatRows.size(); i++) {
			scrollView.seatContainer.addView(scrollView.createSeatRow(i, index));
		}
	}
}
