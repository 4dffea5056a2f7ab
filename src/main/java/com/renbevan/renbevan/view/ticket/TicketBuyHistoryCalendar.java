/*
 * Lets the user pick a date on a month grid and returns it as the selectedDate extra. onResume
 * resets the shown month to the current one, and fillCalendar rebuilds the DayInfo cells: the
 * previous month's last days, every day of the shown month, then filler days up to 35 or 42 cells.
 * The previous and next buttons move currentMonth in place and refill it. Tapping an in-month cell
 * records its parsed date and moves the selection flag, and confirm returns that date or asks for
 * one.
 */
package com.renbevan.renbevan.view.ticket;

import app.dialog.AlertDialogs;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.util2.DateUtil;
import app.util.AppLog;
import com.renbevan.renbevan.util2.WeekdayUtil;
import com.renbevan.renbevan.view.common.BaseActivity;
import com.renbevan.renbevan.vo.DayInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class TicketBuyHistoryCalendar extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * These values match java.util.Calendar's DAY_OF_WEEK numbering, Sunday 1 through Saturday 7.
     */
    public static int DAY_SUNDAY = 1;
    public static int DAY_MONDAY = 2;
    public static int DAY_TUESDAY = 3;
    public static int DAY_WEDNESDAY = 4;
    public static int DAY_THURSDAY = 5;
    public static int DAY_FRIDAY = 6;
    public static int DAY_SATURDAY = 7;
    Calendar today;
    Calendar currentMonth;
    private ArrayList<DayInfo> days;
    private CalendarViewHolder views;
    private CalendarAdapter dayAdapter;
    /**
     * Stays null until an in-month cell is tapped, and keeps its value across month changes even
     * though the rebuilt cells carry no selection flag.
     */
    private String selectedDate = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_buy_history_calendar);
        views = new CalendarViewHolder(this, this);
        initHelpers(savedInstanceState);
    }

    @Override
    public void onSessionEnd() {

    }

    protected void initHelpers(Bundle savedInstanceState) {
        setTitleWithClose(getResources().getString(R.string.title_calendar));

        days = new ArrayList<DayInfo>();
        views.nextMonthButton.setOnClickListener(this);
        views.prevMonthButton.setOnClickListener(this);
        views.calendarGrid.setOnItemClickListener(this);
        views.confirmButton.setOnClickListener(this);

        today = Calendar.getInstance();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume goes back to the current month, so a month reached with the arrow buttons
        // is not kept.
        currentMonth = Calendar.getInstance();
        fillCalendar(currentMonth);
    }

    private void fillCalendar(Calendar currentCal) {
        days.clear();
        DayInfo dayInfo;
        String date;
        // Moving to day 1 gives the weekday of the month's first cell and keeps the one-month step
        // back and forward from clamping the day, so currentCal ends on day 1 of the same month.
        currentCal.set(Calendar.DATE, 1); // 이번달 1일로 세팅
        int dayOfWeek = currentCal.get(Calendar.DAY_OF_WEEK); // 이번달 1일의 요일
        int endOfDay = currentCal.getActualMaximum(Calendar.DATE); // 이번달 마지막날
        currentCal.add(Calendar.MONTH, -1);
        int endOfLastDay = currentCal.getActualMaximum(Calendar.DATE); // 지난달 마지막날
        Log.e("지난달 마지막일", endOfLastDay + "");
        currentCal.add(Calendar.MONTH, 1);
        int startDay = currentCal.get(Calendar.DATE); // 이번달 시작일
        Log.e("이번달 시작일", startDay + "");
        // A month starting on Sunday becomes 8, so no leading cells are added, while remain below
        // counts seven extra: a 30-day month gives remain 37 and 42 - 37 = 5 filler cells, 35 in
        // total.
        if (dayOfWeek == DAY_SUNDAY) {
            dayOfWeek += 7;
        }
        // 첫 주에 표시할 지난달 첫 날짜
        int cnt = endOfLastDay - (dayOfWeek - 1) + 1;
        StringBuilder title = new StringBuilder();
        // The title and date strings use currentMonth, not the parameter; every call here passes
        // currentMonth itself, so both are the same object.
        title.append(currentMonth.get(Calendar.YEAR)).append("년 ")
                .append(currentMonth.get(Calendar.MONTH) + 1).append("월");
        views.titleView.setText(title);
        Log.e("DayOfMOnth", dayOfWeek + "");
        // cnt is the first leading day: a month starting on Wednesday (4) after a 30-day month
        // gives 30 - 3 + 1 = 28, so the row opens with 28, 29 and 30.
        if (dayOfWeek < 8) {
            for (int i = 0; i < dayOfWeek - 1; i++) {
                int dt = cnt + i;
                AppLog.debug("("+WeekdayUtil.getWeekdayName(today.get(Calendar.DAY_OF_WEEK))+")");
                dayInfo = new DayInfo();
                // Leading cells carry the shown month and an empty "()" in their date text; they
                // are marked out of month, and onItemClick ignores them.
                date = new StringBuilder().append(currentMonth.get(Calendar.YEAR)).append(".")
                        .append(currentMonth.get(Calendar.MONTH) + 1).append(".").append(dt).append("(").append(")")
                        .toString();
                dayInfo.setDay(Integer.toString(dt));
                dayInfo.setDate(date);
                dayInfo.setInMonth(false);
                days.add(dayInfo);

            }
        }
        for (int i = 1; i <= endOfDay; i++) {
                dayInfo = new DayInfo();
                date = new StringBuilder().append(currentMonth.get(Calendar.YEAR)).append(".").append(currentMonth.get(Calendar.MONTH) + 1)
                        .append(".").append(i).toString();
                dayInfo.setDay(Integer.toString(i));
                dayInfo.setDate(date);
                dayInfo.setInMonth(true);
                days.add(dayInfo);
            }

        // 남은 데이터 채우기
        int remain = endOfDay + dayOfWeek - 1;
        // remain is the number of cells used so far. Above 35 the grid is padded to 42 cells,
        // otherwise to 35. A month starting on Saturday (7) with 31 days gives remain 37 and 5
        // filler cells, and one starting on Thursday (5) with 31 days gives exactly 35 and none.
        if (remain + 1 > 36) {
            for (int i = 1; i < 42 - remain + 1; i++) {
                dayInfo = new DayInfo();
                date = new StringBuilder().append(currentMonth.get(Calendar.YEAR)).append(".").append(currentMonth.get(Calendar.MONTH) + 1)
                        .append(".").append(i).toString();
                dayInfo.setDay(Integer.toString(i));
                dayInfo.setDate(date);
                dayInfo.setInMonth(false);
                days.add(dayInfo);
            }
        } else {
            for (int i = 1; i < 35 - remain + 1; i++) {
                dayInfo = new DayInfo();
                date = new StringBuilder().append(currentMonth.get(Calendar.YEAR)).append(".").append(currentMonth.get(Calendar.MONTH) + 1)
                        .append(".").append(i).toString();
                dayInfo.setDay(Integer.toString(i));
                dayInfo.setDate(date);
                dayInfo.setInMonth(false);
                days.add(dayInfo);
            }
        }
        updateAdapter();

    }
 
    private Calendar nextMonth(Calendar mCal) {
        // Resetting to day 1 first makes the step land on the 1st of the next month. The title
        // text set here is replaced by fillCalendar, which onClick calls right after.
        mCal.set(mCal.get(Calendar.YEAR), mCal.get(Calendar.MONTH), 1);
        
        mCal.add(Calendar.MONTH, 1);
        views.titleView.setText(new StringBuilder().append(currentMonth.get(Calendar.YEAR)).append("년 ").append(currentMonth.get(Calendar.MONTH) + 1)
                .append("월 ").append(currentMonth.get(Calendar.DATE)).append("일"));
        return mCal;
    }

    private Calendar previousMonth(Calendar mCal) {

        mCal.set(mCal.get(Calendar.YEAR), mCal.get(Calendar.MONTH), 1);
        mCal.add(Calendar.MONTH, -1);
        views.titleView.setText(new StringBuilder().append(currentMonth.get(Calendar.YEAR)).append("년 ").append(currentMonth.get(Calendar.MONTH) + 1)
                .append("월 ").append(currentMonth.get(Calendar.DATE)).append("일"));
        return mCal;
    }

    private void updateAdapter() {
        // A new adapter is built on every fill, and today is formatted with unpadded month and
        // day, the same shape as the in-month date strings.
        dayAdapter = new CalendarAdapter(this,
                R.layout.item_history_calendar, days, new SimpleDateFormat("yyyy.M.d").format(today.getTimeInMillis()));
        views.calendarGrid.setAdapter(dayAdapter);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.history_calendar_btn_prevMonth:
                currentMonth = previousMonth(currentMonth);
                fillCalendar(currentMonth);
                break;
            
            case R.id.history_calendar_btn_nextMonth:
                currentMonth = nextMonth(currentMonth);
                fillCalendar(currentMonth);
                break;
            case R.id.calendar_btn_confirm:
                if (selectedDate == null) {
                    AlertDialogs.showMessage(TicketBuyHistoryCalendar.this, "날자를 선택해주세요");
                    return;
                }
                Intent i = new Intent();
                i.putExtra("selectedDate", selectedDate);
                setResult(RESULT_OK, i);
                finish();
                break;

        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only in-month cells can be selected; every cell's flag is cleared before the tapped one
        // is flagged, and notifyDataSetChanged redraws the grid.
        if (days.get(position).isInMonth()) {
            selectedDate = DateUtil.parseDateDots(days.get(position).getDate());
            for (DayInfo daye : days) {
                daye.setSelected(false);
            }
            days.get(position).setSelected(true);
            dayAdapter.notifyDataSetChanged();
        }
    }

}
