/*
 * Caches one calendar cell's layout, date text and today marker so CalendarAdapter can rebind a
 * recycled cell without looking them up again.
 */
package com.renbevan.renbevan.view.ticket;

import android.widget.LinearLayout;
import android.widget.TextView;

public class CalendarItemHolder{
	public LinearLayout layout;
	public TextView dateText;
	public TextView todayText;

	final CalendarAdapter adapter;

	public CalendarItemHolder(com.renbevan.renbevan.view.ticket.CalendarAdapter adapter) {
		this.adapter = adapter;
	}
}
