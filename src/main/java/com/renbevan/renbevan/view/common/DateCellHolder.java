/*
 * Holds a date cell's background layout, date text and spot image, so DateInfoAdapter can restyle
 * a recycled cell without looking its views up again.
 */
package com.renbevan.renbevan.view.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbevan.renbevan.R;

/**
 * DateCell ViewHolder
 */
class DateCellHolder {

	final DateInfoAdapter adapter;

	View parentLayout;
	ImageView spotImage;
	TextView dateText;

	/**
	 * Constructor
	 * @param adapter
	 * @param layout
	 */
	public DateCellHolder(DateInfoAdapter adapter, View layout) {
		this.adapter = adapter;

		parentLayout = layout.findViewById(R.id.layout_parent);
		dateText = (TextView) layout.findViewById(R.id.calendar_txtv_date);
		spotImage = (ImageView) layout.findViewById(R.id.calendar_imgv_spot);
	}
}
