/*
 * Runs a departure date-and-time picker. onCreate builds a CalendarHelper from the current time
 * and sets its display calendar from the incoming "calendar_item", unless that item lies in the
 * past. initHelpers then binds the views and draws the month grid through renderDays. Every button
 * in onClick moves the display calendar held by calendarModel within its start and end limits,
 * then redraws the header, the title and either the whole grid or just the selected cell. Save
 * turns the shown date and hour into a CalendarItem and returns it as the activity result.
 * calendarModel must exist before initHelpers runs, because initHelpers reads it straight away.
 */
package com.renbevan.renbevan.view.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.dialog.AlertDialogs;

import com.renbevan.renbevan.R;
import app.util.AppLog;
import com.renbevan.renbevan.vo.CalendarItem;
import com.renbevan.renbevan.vo.DateInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 출발일시 달력
 */
public class CalendarActivity extends BaseActivity implements View.OnClickListener {
    CalendarViewHolder binding;
    DateInfoAdapter adapter;
    /**
     * Holds the display calendar that every button changes, plus the base (current) time and the
     * start and end limits that the buttons and the grid styling compare against.
     */
    CalendarHelper calendarModel;

    /**
     * Rebuilds the grid in three runs: trailing days of the previous month, every day of the
     * displayed month, then leading days of the next month. It then gives each cell a style and
     * marks the cell whose day of month equals selectedDay.
     */
    private void renderDays(int selectedDay) {
        this.adapter.clear();
        int firstDayOfWeek = this.calendarModel.getFirstDayOfWeek();
        int maxDay = this.calendarModel.getPrevMonthMaxDay();
        if (firstDayOfWeek > 1) {
            // The loop runs from maxDay minus the reduced value up to maxDay, so it adds
            // firstDayOfWeek - 1 cells; for example 4 becomes 2 and adds days 29, 30 and 31 of a
            // 31-day month. A value of 1 adds none.
            firstDayOfWeek -= 2;
            int year = this.calendarModel.getPrevMonthYear();
            int month = this.calendarModel.getPrevMonth();
            for (int day = maxDay - firstDayOfWeek; day <= maxDay; day++) {
                this.adapter.add(new DateInfo(year, month, day));
            }
        }
        this.adapter.getCount();

        int daysInMonth = this.calendarModel.getDaysInMonth();
        for (int day = 1; day <= daysInMonth; day++) {
            this.adapter.add(new DateInfo(this.calendarModel.getYear(), this.calendarModel.getMonth(), day));
        }

        int lastIndex = this.adapter.getCount() - 1;
        int lastWeekday = this.calendarModel.getLastDayWeekday();
        int nextYear = this.calendarModel.getNextMonthYear();
        int nextMonth = this.calendarModel.getNextMonth();
        // Pads the grid with 7 - lastWeekday days of the next month, numbered from 1; for example
        // a lastWeekday of 5 adds days 1 and 2, and 7 adds nothing.
        for (int index = 0; index < 7 - lastWeekday; index++) {
            this.adapter.add(new DateInfo(nextYear, nextMonth, index + 1));
        }

        // Cells outside the start..end range get style 1, and in-range cells of another month get
        // style 2. In-range cells of the displayed month get style 5 on the base day, 9 in the
        // first column (i % 7 == 0), and 3 otherwise. Only displayed-month cells can be selected,
        // so a matching day number in a padding cell is ignored.
        for (int i = 0; i < this.adapter.getCount(); i++) {
            int ymd = this.adapter.getItem(i).getYMD();
            if ((this.calendarModel.getStartDay() <= ymd) && (this.calendarModel.getEndDay() >= ymd)) {
                if (this.adapter.getItem(i).getMonth() == this.calendarModel.getMonth()) {
                    if (ymd == this.calendarModel.getBaseDayNumber()) {
                        this.adapter.getItem(i).setDateStyle(5);
                    } else if (i % 7 == 0) {
                        this.adapter.getItem(i).setDateStyle(9);
                    } else {
                        this.adapter.getItem(i).setDateStyle(3);
                    }

                    if (selectedDay == this.adapter.getItem(i).getDate()) {
                        this.adapter.getItem(i).setSelected(true);
                    }
                } else {
                    this.adapter.getItem(i).setDateStyle(2);
                }
            } else {
                this.adapter.getItem(i).setDateStyle(1);
            }
        }

        this.adapter.notifyDataSetChanged();
        // Keeps the header in step with the display calendar after every full redraw.
        showTime(this.calendarModel.getDisplayCalendar());
    }

    /**
     * Calendar.MONTH is zero-based, hence the + 1. Each value carries its unit suffix, and save
     * strips the "시" suffix from the hour text before parsing it.
     */
    void showTime(Calendar calendar) {
        binding.yearText.setText(calendar.get(Calendar.YEAR) + "년");
        binding.monthText.setText((calendar.get(Calendar.MONTH) + 1) + "월");
        binding.dateText.setText(calendar.get(Calendar.DATE) + "일");
        binding.hourEdit.setText(calendar.get(Calendar.HOUR_OF_DAY) + "시");
    }

    final void showDateText() {
        binding.titleText.setText(calendarModel.getDisplayDate());
    }

    @Override
    public void onSessionEnd() {
    }

    /**
     * The header is first filled from the base (current) values, but renderDays ends with showTime
     * on the display calendar, so the header ends up showing the display calendar's values. The
     * grid adapter must be created before renderDays, which fills it.
     */
    protected void initHelpers(Bundle savedInstanceState) {
        super.setTitleWithCloseListener("출발일시", new CalendarCancelClickListener(this));
        binding.yearText.setText(calendarModel.getBaseYearText() + "년");
        binding.monthText.setText(calendarModel.getBaseMonthText() + "월");
        binding.dateText.setText(calendarModel.getBaseDayText() + "일");
        binding.hourEdit.setText(calendarModel.getBaseHourText() + "시");
        binding.hourEdit.setCursorVisible(false);
        binding.hourEdit.addTextChangedListener(new CalendarHourTextWatcher(this));
        showDateText();
        adapter = new DateInfoAdapter(this, R.layout.item_calendar);
        binding.gridView.setAdapter(this.adapter);
        binding.gridView.setOnItemClickListener(new CalendarItemClickListener(this));
        renderDays(calendarModel.getDisplayDayOfMonth());
        binding.plusMonthButton.setOnClickListener(this);
        binding.plusDateButton.setOnClickListener(this);
        binding.plusYearButton.setOnClickListener(this);
        binding.plusHourButton.setOnClickListener(this);
        binding.hourEdit.setOnClickListener(this);
        binding.minusYearButton.setOnClickListener(this);
        binding.minusMonthButton.setOnClickListener(this);
        binding.minusDateButton.setOnClickListener(this);
        binding.minusHourButton.setOnClickListener(this);
        binding.prevMonthButton.setOnClickListener(this);
        binding.nextMonthButton.setOnClickListener(this);
        binding.saveButton.setOnClickListener(this);
        // The hour field takes focus and touch, while its cursor stays hidden; each button handler
        // hides the cursor again after it changes the value.
        binding.hourEdit.setFocusableInTouchMode(true);
        binding.hourEdit.requestFocus();
        binding.hourEdit.setOnTouchListener(new CalendarTouchListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Allowed only before the end year; it jumps to January 1, 00:00 of the next year and
            // selects day 1.
            case R.id.calendar_btn_plus_year:
                if (calendarModel.getYear() < calendarModel.getEndYear()) {
                    calendarModel.getDisplayCalendar().set(calendarModel.getYear() + 1, 0, 1, 0, 0);
                    showTime(calendarModel.getDisplayCalendar());
                    showDateText();
                    renderDays(1);
                    binding.hourEdit.setCursorVisible(false);
                }
                break;
            // Allowed only after the start year; it jumps to December 31, 00:00 of the previous
            // year and selects day 31.
            case R.id.calendar_btn_minus_year:
                if (calendarModel.getYear() > calendarModel.getStartYear()) {
                    calendarModel.getDisplayCalendar().set(calendarModel.getYear() - 1, 11, 31, 0, 0);
                    showTime(calendarModel.getDisplayCalendar());
                    showDateText();
                    renderDays(31);
                    binding.hourEdit.setCursorVisible(false);
                }
                break;
            case R.id.calendar_btn_plus_month:
            case R.id.calendar_btn_nextMonth: {
                // Adds a month, then resets to day 1 at 00:00. getMonth is passed back minus one,
                // so it is one-based here, while Calendar.set expects zero-based months.
                if (calendarModel.getYearMonthNumber() < calendarModel.getEndYearMonth()) {
                    calendarModel.getDisplayCalendar().add(Calendar.MONTH, 1);
                    int tempYear = calendarModel.getYear();
                    int tempMonth = calendarModel.getMonth();
                    calendarModel.getDisplayCalendar().set(tempYear, tempMonth - 1, 1, 0, 0);
                    showTime(calendarModel.getDisplayCalendar());
                    showDateText();
                    renderDays(1);
                    binding.hourEdit.setCursorVisible(false);
                }
                break;
            }
            case R.id.calendar_btn_minus_month:
            case R.id.calendar_btn_prevMonth: {
                // Goes back a month, then moves to that month's last day at 00:00 and selects it;
                // for example March 10 becomes February 10, then February 28 (or 29 in a leap
                // year).
                if (calendarModel.getYearMonthNumber() > calendarModel.getStartYearMonth()) {
                    calendarModel.getDisplayCalendar().add(Calendar.MONTH, -1);
                    int maxDay = calendarModel.getMaxDayOfMonth();
                    int tempYear = calendarModel.getYear();
                    int tempMonth = calendarModel.getMonth() - 1;
                    calendarModel.getDisplayCalendar().set(tempYear, tempMonth, maxDay, 0, 0);
                    showTime(calendarModel.getDisplayCalendar());
                    showDateText();
                    renderDays(maxDay);
                    binding.hourEdit.setCursorVisible(false);
                }
                break;
            }
            case R.id.calendar_btn_plus_date: {
                int maxDay = calendarModel.getMaxDayOfMonth();
                // Moves forward one day only while it stays inside the displayed month and before
                // the end day. The grid is not rebuilt; the adapter's selected position just
                // shifts by one, which works because the month's days sit in consecutive cells.
                if ((calendarModel.getDisplayDayOfMonth() < maxDay) && (calendarModel.getDisplayDayNumber() < calendarModel.getEndDay())) {
                    calendarModel.getDisplayCalendar().add(Calendar.DATE, 1);
                    // The hour resets to the base hour on the base day, so the chosen time cannot
                    // fall before now, and to 0 on any other day.
                    if (calendarModel.getDisplayDayNumber() == calendarModel.getBaseDayNumber()) {
                        calendarModel.getDisplayCalendar().set(Calendar.HOUR_OF_DAY, calendarModel.getBaseHour());
                    } else {
                        calendarModel.getDisplayCalendar().set(Calendar.HOUR_OF_DAY, 0);
                    }
                    int position = adapter.getSelectedPosition();
                    adapter.setSelectedPosition(position + 1);
                    showTime(calendarModel.getDisplayCalendar());
                    showDateText();
                    adapter.notifyDataSetChanged();
                    binding.hourEdit.setCursorVisible(false);
                } else {
                    AppLog.debug("마지막날이거나 제한된 날짜입니다.");
                }
                break;
            }
            case R.id.calendar_btn_minus_date:
                // Mirrors the plus-date case: it stays above day 1 and after the start day, and
                // shifts the selected cell back by one.
                if ((calendarModel.getDisplayDayOfMonth() > 1) && (calendarModel.getDisplayDayNumber() > calendarModel.getStartDay())) {
                    calendarModel.getDisplayCalendar().add(Calendar.DATE, -1);
                    if (calendarModel.getDisplayDayNumber() == calendarModel.getBaseDayNumber()) {
                        calendarModel.getDisplayCalendar().set(Calendar.HOUR_OF_DAY, calendarModel.getBaseHour());
                    } else {
                        calendarModel.getDisplayCalendar().set(Calendar.HOUR_OF_DAY, 0);
                    }

                    int position = adapter.getSelectedPosition();
                    adapter.setSelectedPosition(position - 1);
                    showTime(calendarModel.getDisplayCalendar());
                    showDateText();
                    adapter.notifyDataSetChanged();
                    binding.hourEdit.setCursorVisible(false);
                }
                break;
            case R.id.calendar_btn_plus_hour:
                // Capped at 23, so adding an hour never rolls the calendar into the next day.
                if (calendarModel.getDisplayHour() < 23) {
                    calendarModel.getDisplayCalendar().add(Calendar.HOUR_OF_DAY, 1);
                    showTime(calendarModel.getDisplayCalendar());
                    binding.hourEdit.setCursorVisible(false);
                }
                break;
            case R.id.calendar_btn_minus_hour:
                // On the base day the hour cannot go below the base hour; on other days it stops
                // at 0.
                if (calendarModel.getDisplayDayNumber() == calendarModel.getBaseDayNumber()) {
                    if (calendarModel.getDisplayHour() > calendarModel.getBaseHour()) {
                        calendarModel.getDisplayCalendar().add(Calendar.HOUR_OF_DAY, -1);
                        showTime(calendarModel.getDisplayCalendar());
                    }
                } else if (calendarModel.getDisplayHour() > 0) {
                    calendarModel.getDisplayCalendar().add(Calendar.HOUR_OF_DAY, -1);
                    showTime(calendarModel.getDisplayCalendar());
                }
                binding.hourEdit.setCursorVisible(false);
                break;
            case R.id.btn_save:
                // The hour text must be digits with an optional "시" suffix; anything else makes
                // Integer.parseInt throw a NumberFormatException.
                String hour = binding.hourEdit.getText().toString();
                int hourInt = Integer.parseInt(hour.replace("시", ""));

                int validMinute;
                // On the base day an hour before the base hour is rejected with a dialog, and the
                // screen stays open.
                if (calendarModel.getDisplayDayNumber() == calendarModel.getBaseDayNumber()) {
                    if (hourInt >= calendarModel.getBaseHour()) {
                        validMinute = calendarModel.getBaseMinute();
                    } else {
                        String errMessage = "현재 시간 이전은 입력이 불가능합니다.";
                        AlertDialogs.showMessage(this, errMessage);
                        return;
                    }
                } else {
                    validMinute = 0;
                }
                CalendarItem item;
                // The base minute survives only when the base day and the base hour are both kept;
                // every other choice saves minute "00". For example, with a base time of 14:37,
                // hour 14 saves "37" and hour 15 saves "00".
                if ((calendarModel.getDisplayDayNumber() == calendarModel.getBaseDayNumber()) && (hourInt == calendarModel.getBaseHour())) {
                    item = new CalendarItem(
                            calendarModel.getYear() + "",
                            calendarModel.padTwoDigits(calendarModel.getMonth()),
                            calendarModel.padTwoDigits(calendarModel.getDisplayDayOfMonth()),
                            calendarModel.padTwoDigits(hourInt),
                            calendarModel.padTwoDigits(validMinute),
                            calendarModel.getWeekday());
                } else {
                    item = new CalendarItem(
                            calendarModel.getYear() + "",
                            calendarModel.padTwoDigits(calendarModel.getMonth()),
                            calendarModel.padTwoDigits(calendarModel.getDisplayDayOfMonth()),
                            calendarModel.padTwoDigits(hourInt),
                            "00",
                            calendarModel.getWeekday());
                }
                // The caller reads the choice from the "calendar_item" extra when RESULT_OK comes
                // back.
                Intent intent = new Intent();
                intent.putExtra("calendar_item", item);
                this.setResult(RESULT_OK, intent);
                this.finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        long currentTimeMillis = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance(Locale.KOREA);
        calendar.setTimeInMillis(currentTimeMillis);
        // The base time is now; CalendarHelper takes it as its base calendar.
        calendarModel = new CalendarHelper(calendar, 0, 40);

        // The caller must pass a "calendar_item" extra; without one, item is null and the next
        // line throws.
        CalendarItem item = (CalendarItem)getIntent().getSerializableExtra("calendar_item");
        // A past item is replaced by the base time. That time is formatted with '#' separators so
        // that split yields exactly year, month, day, hour and minute. The display calendar is
        // then left as CalendarHelper set it.
        if(item.getCurrentTimeMillis() < currentTimeMillis){
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy#MM#dd#HH#mm", Locale.KOREA);
            String dateStr = sdf.format(calendarModel.getBaseCalendar().getTime());
            String [] split = dateStr.split("#");
            item = new CalendarItem(
                    split[0],
                    split[1],
                    split[2],
                    split[3],
                    split[4],
                    calendarModel.getBaseCalendar().get(Calendar.DAY_OF_WEEK));
        } else {
            // A current or future item becomes the display time; its month string is one-based,
            // hence the - 1.
            calendarModel.getDisplayCalendar().set(Integer.parseInt(item.getYear()), Integer.parseInt(item.getMonth()) - 1, Integer.parseInt(item.getDate()), Integer.parseInt(item.getHour()), Integer.parseInt(item.getMinute()));
        }

        // The layout must be set before the view holder looks up views, and the holder before
        // initHelpers uses it.
        setContentView(R.layout.activity_calendar);
        binding = new CalendarViewHolder(this, this);
        initHelpers(savedInstanceState);
    }
}
