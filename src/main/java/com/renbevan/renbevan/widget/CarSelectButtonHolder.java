/*
 * Caches the select button found by id in a car button item layout, together with its owning
 * scroll view.
 */
package com.renbevan.renbevan.widget;

import android.view.View;
import android.widget.Button;

import com.renbevan.renbevan.R;

class CarSelectButtonHolder {

	final CarInfoHorizontalScrollView scrollView;
	Button selectButton;

	public CarSelectButtonHolder(CarInfoHorizontalScrollView context, View v) {
		scrollView = context;
		selectButton = (Button) v.findViewById(R.id.item_reservation_select_car_btn);
	}
}
