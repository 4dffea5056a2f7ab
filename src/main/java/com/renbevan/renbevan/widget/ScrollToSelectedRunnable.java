/*
 * Scrolls so the item before the selected one starts at the left edge. itemWidth 200 and
 * selectedIndex 3 give x 400, and indexes 0 and 1 both give 0.
 */
package com.renbevan.renbevan.widget;

class ScrollToSelectedRunnable implements Runnable {

	final CarInfoHorizontalScrollView scrollView;

	ScrollToSelectedRunnable(CarInfoHorizontalScrollView view) {
		scrollView = view;
	}

	@Override
	public void run() {
		int x = (scrollView.selectedIndex > 0) ? ((scrollView.selectedIndex * scrollView.itemWidth) - scrollView.itemWidth) : 0;
		scrollView.scrollTo(x, 0);
	}
}
