/*
 * Holds a reference to a CarInfoHorizontalScrollView; its run method does nothing.
 */
package com.renbevan.renbevan.widget;

class CarInfoScrollTask implements Runnable {

	final CarInfoHorizontalScrollView carInfoView;

	CarInfoScrollTask(CarInfoHorizontalScrollView carInfoView) {
		this.carInfoView = carInfoView;
	}

	@Override
	public void run() {
	}

}
