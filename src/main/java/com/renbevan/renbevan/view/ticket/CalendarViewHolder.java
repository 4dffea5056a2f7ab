/*
 * Looks up the date-picker activity's title, month navigation buttons, day grid and confirm button
 * once, so TicketBuyHistoryCalendar can reach them as fields.
 */
package com.renbevan.renbevan.view.ticket;

import android.app.Activity;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.renbevan.renbevan.R;

class CalendarViewHolder {

	TextView titleView;
	ImageButton nextMonthButton;
	ImageButton prevMonthButton;
	GridView calendarGrid;
	Button confirmButton;

	final TicketBuyHistoryCalendar calendar;

	/**
	 * The activity's content view must already be set, since each lookup goes through
	 * activity.findViewById.
	 */
	public CalendarViewHolder(TicketBuyHistoryCalendar calendar, Activity activity) {
		this.calendar = calendar;
		this.titleView = (TextView) activity.findViewById(R.id.history_calendar_txtv_title);
		this.nextMonthButton = (ImageButton) activity.findViewById(R.id.history_calendar_btn_nextMonth);
		this.prevMonthButton = (ImageButton) activity.findViewById(R.id.history_calendar_btn_prevMonth);
		this.calendarGrid = (GridView) activity.findViewById(R.id.history_calendar_gridView);
		this.confirmButton = (Button) activity.findViewById(R.id.calendar_btn_confirm);
	}
}
