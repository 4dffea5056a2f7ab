/*
 * Handles a tap on a day cell of the calendar grid. Cells with date style 1, 2 or 4 are ignored;
 * any other cell becomes the selected date. For a selectable cell it resets the hour, marks the
 * cell in the adapter and writes the day of month into the model's display calendar. It then
 * refreshes the date and time text and scrolls the page to the bottom.
 */
package com.renbevan.renbevan.view.common;

import android.view.View;
import android.widget.AdapterView;

import app.util.AppLog;
import com.renbevan.renbevan.vo.DateInfo;

class CalendarItemClickListener implements AdapterView.OnItemClickListener {
    final CalendarActivity activity;

    CalendarItemClickListener(CalendarActivity calendarActivity) {
        this.activity = calendarActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        DateInfo dateInfo = this.activity.adapter.getItem(i);
        AppLog.debug(dateInfo.getDateStyle() + "");
        if (dateInfo.getDateStyle() != 1 && dateInfo.getDateStyle() != 4 && dateInfo.getDateStyle() != 2) {
            if (dateInfo.getDateStyle() == 5) {
                // Style 5 cells start at the model's base hour, and every other selectable style
                // starts at hour 0. Calendar field 11 is HOUR_OF_DAY.
                this.activity.calendarModel.getDisplayCalendar().set(11, this.activity.calendarModel.getBaseHour());
            } else {
                this.activity.calendarModel.getDisplayCalendar().set(11, 0);
            }
            this.activity.adapter.setSelectedPosition(i);
            this.activity.adapter.notifyDataSetChanged();
            // Field 5 is Calendar.DATE. It is set before showDateText and showTime so that both
            // read the new day.
            this.activity.calendarModel.getDisplayCalendar().set(5, dateInfo.getDate());
            this.activity.showDateText();
            this.activity.showTime(this.activity.calendarModel.getDisplayCalendar());
            // 130 is View.FOCUS_DOWN, which scrolls to the end of the scroll view.
            this.activity.binding.scrollView.fullScroll(130);
        }
    }
}
