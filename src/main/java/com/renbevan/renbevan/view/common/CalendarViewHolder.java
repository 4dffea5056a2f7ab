/*
 * Looks up the calendar screen's views once and holds them as package fields for CalendarActivity,
 * so they are not searched again on each use. These are: plus and minus buttons for year, month,
 * date and hour around their text fields and the hour edit box, previous and next month buttons,
 * the title, the day grid and the save button.
 */
package com.renbevan.renbevan.view.common;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.widget.CustomGridView;

class CalendarViewHolder {

	final CalendarActivity activity;

	ScrollView scrollView;

	Button plusYearButton;
	Button plusMonthButton;
	Button plusDateButton;
	Button plusHourButton;

	TextView yearText;
	TextView monthText;
	TextView dateText;

	EditText hourEdit;

	Button minusYearButton;
	Button minusMonthButton;
	Button minusDateButton;
	Button minusHourButton;

	ImageButton prevMonthButton;
	ImageButton nextMonthButton;

	TextView titleText;

	CustomGridView gridView;

	Button saveButton;
	
	/**
	 * Must run after root's layout is set. Each cast must match the layout's view type or
	 * construction throws, and an id missing from the layout leaves its field null.
	 */
	public CalendarViewHolder(CalendarActivity activity, Activity root) {
		this.activity = activity;
		
		scrollView = (ScrollView) root.findViewById(R.id.calendar_scrollview);
		
		plusYearButton = (Button) root
				.findViewById(R.id.calendar_btn_plus_year);
		plusMonthButton = (Button) root
				.findViewById(R.id.calendar_btn_plus_month);
		plusDateButton = (Button) root
				.findViewById(R.id.calendar_btn_plus_date);
		plusHourButton = (Button) root
				.findViewById(R.id.calendar_btn_plus_hour);

		yearText = (TextView) root.findViewById(R.id.calendar_txtv_year);
		monthText = (TextView) root.findViewById(R.id.calendar_txtv_month);
		dateText = (TextView) root.findViewById(R.id.calendar_txtv_date);

		hourEdit = (EditText) root.findViewById(R.id.calendar_edtxt_hour);

		minusYearButton = (Button) root
				.findViewById(R.id.calendar_btn_minus_year);
		minusMonthButton = (Button) root
				.findViewById(R.id.calendar_btn_minus_month);
		minusDateButton = (Button) root
				.findViewById(R.id.calendar_btn_minus_date);
		minusHourButton = (Button) root
				.findViewById(R.id.calendar_btn_minus_hour);

		prevMonthButton = (ImageButton) root
				.findViewById(R.id.calendar_btn_prevMonth);
		nextMonthButton = (ImageButton) root
				.findViewById(R.id.calendar_btn_nextMonth);

		titleText = (TextView) root.findViewById(R.id.calendar_txtv_title);
		gridView = (CustomGridView) root.findViewById(R.id.calendar_gridView);

		saveButton = (Button) root.findViewById(R.id.btn_save);

	}
}
