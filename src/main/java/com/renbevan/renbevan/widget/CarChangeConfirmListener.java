/*
 * Applies a car change after the user confirms dropping chosen seats. It moves the button
 * highlight, stores the new position, clears the seats and reopens seat selection.
 */
package com.renbevan.renbevan.widget;

import android.view.View;
import android.widget.Button;

class CarChangeConfirmListener implements View.OnClickListener {

	final CarInfoClickListener parentListener;
	private final Button button;
	private final int position;

	CarChangeConfirmListener(CarInfoClickListener parent, Button b, int pos) {
		parentListener = parent;
		button = b;
		position = pos;
	}

	@Override
	public void onClick(View v) {
		// The old button is found through selectedIndex before that value is overwritten. Doing
		// these steps the other way round would unhighlight the new button instead.
		parentListener.scrollView.setButtonSelected(parentListener.scrollView.getCarButton(parentListener.scrollView.selectedIndex), false);
		parentListener.scrollView.setButtonSelected(button, true);
		parentListener.scrollView.selectedIndex = position;
		parentListener.scrollView.clickCarListener.clearSelection();
		parentListener.scrollView.clickCarListener.onCarSelected();
	}
}
