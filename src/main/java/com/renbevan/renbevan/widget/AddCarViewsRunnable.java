/*
 * Fills the car scroll view's container with one train item view per trainInfoList entry, in list
 * order.
 */
package com.renbevan.renbevan.widget;

class AddCarViewsRunnable implements Runnable {

	final RsvSelectCarScrollView scrollView;

	AddCarViewsRunnable(RsvSelectCarScrollView view) {
		scrollView = view;
	}

	@Override
	public void run() {
		for (int i = 0; i < scrollView.trainInfoList.size(); i++) {
			scrollView.container.addView(scrollView.createTrainItemView(i));
		}
	}
}
