/*
 * Represents one calendar day as decimal strings for year, month and date, optionally with hour
 * and minute, plus a weekday code and an item type, and turns them into epoch milliseconds through
 * the JDK calendar classes. Each constructor fills a different subset, and fields it skips stay
 * null or 0. compareDate needs only the date strings. getCurrentTimeMillis also needs hour and
 * minute, and getTimeMillis needs hour. A missing or non-numeric string makes Integer.parseInt
 * throw NumberFormatException.
 */
package com.renbevan.renbevan.vo;

import com.renbevan.renbevan.domain.type.CalendarItemType;
import com.renbevan.renbevan.util2.WeekdayUtil;

import java.io.Serializable;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class CalendarItem implements Serializable {
	private CalendarItemType mCalendarItemType;
	private int mDayOfWeekCode;
	private String mYear;
	private String mMonth;
	private String mDate;
	private String mHour; // Hours since midnight, 0-23
	private String mMinute;

	public CalendarItem(String mYear, String mMonth, String mDate) {
		super();
		this.mYear = mYear;
		this.mMonth = mMonth;
		this.mDate = mDate;
	}

	public CalendarItem(String mYear, String mMonth, String mDate, int mDayOfWeekCode) {
		super();
		this.mYear = mYear;
		this.mMonth = mMonth;
		this.mDate = mDate;
		this.mDayOfWeekCode = mDayOfWeekCode;
	}

	public CalendarItem(String mYear, String mMonth, String mDate, int mDayOfWeekCode, CalendarItemType mCalendarItemType) {
		super();
		this.mYear = mYear;
		this.mMonth = mMonth;
		this.mDate = mDate;
		this.mDayOfWeekCode = mDayOfWeekCode;
		this.mCalendarItemType = mCalendarItemType;
	}

	public CalendarItem(String mYear, String mMonth, String mDate, String mHour, String mMinute, int mDayOfWeekCode) {
		super();
		this.mYear = mYear;
		this.mMonth = mMonth;
		this.mDate = mDate;
		this.mHour = mHour;
		this.mMinute = mMinute;
		this.mDayOfWeekCode = mDayOfWeekCode;
	}

	/**
	 * The weekday code is derived from a name through WeekdayUtil instead of being passed in.
	 */
	public CalendarItem(String mYear, String mMonth, String mDate, String mHour, String mMinute, String dayOfWeekName) {
		super();
		this.mYear = mYear;
		this.mMonth = mMonth;
		this.mDate = mDate;
		this.mHour = mHour;
		this.mMinute = mMinute;
		mDayOfWeekCode = WeekdayUtil.toDayOfWeekCode(dayOfWeekName);
	}

	/**
	 * Compares only year, month and day, each at midnight in the default time zone, and the sign
	 * is inverted: it returns -1 when this item is later, 1 when it is earlier and 0 on the same
	 * day. For example, day 10 compared with day 9 of the same month gives -1.
	 */
	public int compareDate(CalendarItem calendarItem) {
		// The stored month is 1-based, while GregorianCalendar takes a 0-based month, so a stored
		// "3" becomes 2 here.
		Long currentTime = new GregorianCalendar(Integer.parseInt(mYear), Integer.parseInt(mMonth) - 1, Integer.parseInt(mDate))
				.getTimeInMillis();
		Long comparisonDate = new GregorianCalendar(Integer.parseInt(calendarItem.getYear()),
				Integer.parseInt(calendarItem.getMonth()) - 1, Integer.parseInt(calendarItem.getDate())).getTimeInMillis();
		if (currentTime > comparisonDate) {
			return -1;
		} else if (currentTime < comparisonDate) {
			return 1;
		} else {
			return 0;
		}
	}

	public CalendarItemType getCalendarItemType() {
		return mCalendarItemType;
	}

	/**
	 * Calendar.getInstance starts at the current moment, and set() replaces year through minute
	 * only. Seconds and milliseconds therefore keep the values of the moment of the call.
	 */
	public long getCurrentTimeMillis() {
		Calendar currentTime = Calendar.getInstance();
		currentTime.set(Integer.parseInt(mYear), Integer.parseInt(mMonth) - 1, Integer.parseInt(mDate), Integer.parseInt(mHour),
				Integer.parseInt(mMinute));
		return currentTime.getTimeInMillis();
	}

	public String getDate() {
		return mDate;
	}

	public int getDayOfWeekCode() {
		return mDayOfWeekCode;
	}

	/**
	 * Looks up the display name for the stored code through WeekdayUtil.
	 */
	public String getDayOfWeekToString() {
		return WeekdayUtil.getWeekdayName(mDayOfWeekCode);
	}

	public String getHour() {
		return mHour;
	}

	public String getMinute() {
		return mMinute;
	}

	public String getMonth() {
		return mMonth;
	}

	/**
	 * Like getCurrentTimeMillis, but the minute is forced to 0, so mMinute is ignored and may be
	 * null. Seconds and milliseconds again come from the current moment.
	 */
	public long getTimeMillis() {
		Calendar currentTime = Calendar.getInstance();
		currentTime.set(Integer.parseInt(mYear), Integer.parseInt(mMonth) - 1, Integer.parseInt(mDate), Integer.parseInt(mHour),
				0);
		return currentTime.getTimeInMillis();
	}

	public String getYear() {
		return mYear;
	}

	public void setCalendarItemType(CalendarItemType mCalendarItemType) {
		this.mCalendarItemType = mCalendarItemType;
	}
}
