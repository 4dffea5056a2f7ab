/*
 * Derives date-picker values from one base time. The constructor copies the base into a display
 * calendar, and into start and end calendars moved daysBefore days back and daysAfter days
 * forward. Getters turn these into numbers such as yyyyMMdd through Korean-locale
 * SimpleDateFormat. The month helpers copy the display time into scratch GregorianCalendars to
 * report neighbouring months, first and last weekdays and day counts for a month grid.
 */
package com.renbevan.renbevan.view.common;

import android.annotation.SuppressLint;

import com.renbevan.renbevan.util2.WeekdayUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class CalendarHelper {
	private Calendar baseCalendar;
	private Calendar displayCalendar;
	private Calendar startCalendar;
	private Calendar endCalendar;

	private int daysBefore;
	private int daysAfter;
	
	public CalendarHelper(Calendar baseCalendar, int daysBefore, int daysAfter) {
		// The base is kept by reference, while display, start and end are separate instances set
		// to its time, so shifting start or end leaves the base alone. For example, base
		// 2015-03-12 with 3 and 30 gives start 2015-03-09 and end 2015-04-11.
		this.baseCalendar = baseCalendar;
		
		long time = baseCalendar.getTimeInMillis();		
		
		this.displayCalendar = Calendar.getInstance(Locale.KOREA);
		this.displayCalendar.setTimeInMillis(time);
		
		this.startCalendar = Calendar.getInstance(Locale.KOREA);
		this.startCalendar.setTimeInMillis(time);

		this.endCalendar = Calendar.getInstance(Locale.KOREA);
		this.endCalendar.setTimeInMillis(time);
		
		this.daysBefore = daysBefore;
		this.daysAfter = daysAfter;
		
		this.startCalendar.add(Calendar.DAY_OF_MONTH, -1 * daysBefore);
		this.endCalendar.add(Calendar.DAY_OF_MONTH, daysAfter);
	}
	
	/**
	 * pattern에 의한 날짜 포맷
	 * 
	 * @param pattern
	 * @param calendar
	 * @return
	 */
	public String formatDate(String pattern, Calendar calendar) {
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.KOREA);
		return format.format(calendar.getTime());
	}

	/**
	 * pattern에 의한 일자 포멧 ( return int)
	 * 
	 * @param pattern
	 * @param calendar
	 * @return
	 */
	public int formatToInt(String pattern, Calendar calendar) {
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.KOREA);
		// The pattern must produce digits only, or parseInt throws; yyyyMMdd stays well inside int
		// range, for example 20150312.
		return Integer.parseInt(format.format(calendar.getTime()));
	}
	
	/**
	 * 자리수 맞춤
	 * @param value
	 * @return
	 */
	@SuppressLint("DefaultLocale") public String padTwoDigits(int value){
		// Pads to at least two digits: 3 gives "03", while 12 stays "12".
		return String.format("%02d", value);
	}
	

	/**
	 * Year
	 * 
	 * @param cal
	 * @return
	 */
	private int yearOf(Calendar cal) { 		
		return cal.get(Calendar.YEAR);
	}

	/**
	 * Month
	 * 
	 * @param cal
	 * @return
	 */
	private int monthOf(Calendar cal) { 

		return cal.get(Calendar.MONTH);
	}

	/**
	 * Day
	 * 
	 * @param cal
	 * @return
	 */
	private int dayOfMonthOf(Calendar cal) {
		return cal.get(Calendar.DAY_OF_MONTH);
	}

	

	private final String yearFormat = "yyyy";
	/**
	 * Each pattern extends the previous one, so the numbers compare in date order, for example
	 * 20150312 < 20150401. This lets getStartDay and getEndDay be compared numerically with
	 * getDisplayDayNumber.
	 */
	private final String monthFormat = yearFormat + "MM"; 		// ex 201503
	private final String dayFormat = monthFormat + "dd";		// ex 20150312
	private final String hourFormat = "HH";

	
	
	/*
	 * year
	 */
	public String getBaseYearText() {
		return String.valueOf(yearOf(this.baseCalendar));
	}

	/*
	 * month
	 */
	public String getBaseMonthText() {
		// Calendar.MONTH counts from zero, hence the +1: March is 2 and becomes "03".
		return this.padTwoDigits(monthOf(this.baseCalendar) + 1);
	}

	/*
	 * day
	 */
	public String getBaseDayText() {
		return this.padTwoDigits(dayOfMonthOf(this.baseCalendar));
	}

	/*
	 * ex 20150312
	 */
	public int getBaseDayNumber() {
		return this.formatToInt(dayFormat, this.baseCalendar);
	}

	public int getBaseHour() {
		// HH gives a 24-hour value from 0 to 23.
		return this.formatToInt(hourFormat, this.baseCalendar);
	}

	
	public String getBaseHourText() {
		return this.formatDate(hourFormat, this.baseCalendar);
	}

	/*
	 * minutes
	 */
	public int getBaseMinute() {
		return this.formatToInt("mm", this.baseCalendar);
	}

	/*
	 * ex 2015
	 */
	public int getEndYear() {
		return this.formatToInt(yearFormat, this.endCalendar);
	}

	/*
	 * ex 201503
	 */
	public int getEndYearMonth() {
		return this.formatToInt(monthFormat, this.endCalendar);
	}

	/*
	 * ex 20150315
	 */
	public int getEndDay() {
		return this.formatToInt(dayFormat, this.endCalendar);
	}

	public int getStartYear() {
		return this.formatToInt(yearFormat, this.startCalendar);
	}

	public int getStartYearMonth() {
		return this.formatToInt(monthFormat, this.startCalendar);
	}

	public int getStartDay() {
		return this.formatToInt(dayFormat, this.startCalendar);
	}

	public int getDisplayHour()
	{
	    return this.formatToInt(this.hourFormat, this.displayCalendar);
	}

	public int getYearMonthNumber() {
		return this.formatToInt(this.monthFormat, this.displayCalendar);
	}

	public int getDisplayDayNumber() {
		return this.formatToInt(this.dayFormat, this.displayCalendar);
	}
	
	
	public int getNextMonth() {
        // A scratch copy keeps the display calendar from moving. Adding a month rolls the year:
        // December 2015 gives 1 here and 2016 from getNextMonthYear. Day 31 is clamped to the
        // shorter month.
        GregorianCalendar cal = new GregorianCalendar();
        cal.setTimeInMillis(this.displayCalendar.getTimeInMillis());
        cal.add(Calendar.MONTH, 1);
        return monthOf(cal) + 1;

	}
	
	public int getNextMonthYear() {
        GregorianCalendar cal = new GregorianCalendar();
        cal.setTimeInMillis(this.displayCalendar.getTimeInMillis());
        cal.add(Calendar.MONTH, 1);
        return yearOf(cal);
	}

	public int getLastDayWeekday() {
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; March 2015 ends on the 31st, a
		// Tuesday, giving 3.
		int lastDay = displayCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		GregorianCalendar lastDayOfThisMonth = new GregorianCalendar();
		lastDayOfThisMonth.set(yearOf(displayCalendar), monthOf(displayCalendar), lastDay);
		return lastDayOfThisMonth.get(Calendar.DAY_OF_WEEK);
	}

	

	public int getPrevMonth() {
        // 이전달
        GregorianCalendar cal = new GregorianCalendar();
        // January rolls back to 12, and getPrevMonthYear then returns the previous year.
        cal.setTimeInMillis(this.displayCalendar.getTimeInMillis());
        cal.add(Calendar.MONTH, -1);
        return monthOf(cal) + 1;
	}

	public int getPrevMonthYear(){
	    // 이전달
        GregorianCalendar cal = new GregorianCalendar();
        cal.setTimeInMillis(this.displayCalendar.getTimeInMillis());
        cal.add(Calendar.MONTH, -1);
        return yearOf(cal);
	}
	
	public int getDaysInMonth() {
		return this.displayCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	public int getPrevMonthMaxDay() {
		// 이전달 마지막 날 numb of day
        GregorianCalendar cal = new GregorianCalendar();
        cal.setTimeInMillis(this.displayCalendar.getTimeInMillis());
        cal.add(Calendar.MONTH, -1);
        // For a display date of 2015-03-12 this is February 2015, so 28.
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
	}
	
	public int getFirstDayOfWeek() {
		/* 현재 달력의 1일의요일얻기 */
		GregorianCalendar cal = new GregorianCalendar();
		// Only the date of the scratch calendar matters here; March 2015 starts on a Sunday, so
		// this returns 1.
		cal.set(yearOf(displayCalendar), monthOf(displayCalendar), 1);
		return cal.get(Calendar.DAY_OF_WEEK);
	}

	public int getMaxDayOfMonth() {
		/* 현재 달력의 last day */
		return displayCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	public int getDisplayDayOfMonth() {
		return this.displayCalendar.get(Calendar.DAY_OF_MONTH);
	}

	public int getMonth() {
		return monthOf(this.displayCalendar) + 1;
	}

	public int getYear() {
		return (yearOf(this.displayCalendar));
	}

	public int getWeekday() {
		return this.displayCalendar.get(Calendar.DAY_OF_WEEK);
	}

	public String getWeekdayName() {
		return WeekdayUtil.getWeekdayName(this.getWeekday());
	}

	public String getDisplayDate() {
		String dayNames = "(" + this.getWeekdayName() + ")";
		// Appends the weekday name from WeekdayUtil in parentheses to the formatted display date.
		return this.formatDate("yyyy년 MM월 dd일", this.displayCalendar).concat(dayNames);
	}

	public Calendar getBaseCalendar() {
		return this.baseCalendar;
	}

	/**
	 * Returns the live instance, not a copy, so a caller that moves it moves the calendar that
	 * every display getter reads.
	 */
	public Calendar getDisplayCalendar() {
		return this.displayCalendar;
	}
		

	
}
