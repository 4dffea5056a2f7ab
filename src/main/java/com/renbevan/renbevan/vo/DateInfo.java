/*
 * Models one day cell of a calendar view: year, month, date, weekday, a style code and a selected
 * flag. It also builds numeric keys by joining the year with a zero-padded month and date, which
 * gives yyyymm and yyyymmdd integers that sort in date order.
 */
package com.renbevan.renbevan.vo;

import android.annotation.SuppressLint;

public class DateInfo {
	/**
	 * These style codes are 1 to 5 and 9, stored in mDateStyle by the style constructor or
	 * setDateStyle. Nothing here restricts mDateStyle to these values.
	 */
	public static final int 선택금지 = 1;
	public static final int 지난달 = 2;
	public static final int 선택가능 = 3;
	public static final int 다음달 = 4;
	public static final int 오늘 = 5;
	public static final int 공휴일 = 9;

	private int mDateStyle;
	private int mYear;
	private int mMonth;
	private int mDayOfWeek;
	private int mDate;

	private boolean isSelected;

	public DateInfo() {

	}

	public DateInfo(int style) {
		mDateStyle = style;
	}

	/**
	 * Weekday and style stay 0 until their setters are called.
	 */
	public DateInfo(int year, int month, int date) {
		super();
		mYear = year;
		mMonth = month;
		mDate = date;
	}

	/**
	 * Pads to at least two digits, so 3 becomes "03" and 12 stays "12". The lint suppression
	 * covers format() using the default locale.
	 */
	@SuppressLint("DefaultLocale")
	private String fillZero(int d) {
		return String.format("%02d", d);
	}

	public int getDate() {
		return mDate;
	}

	public int getDateStyle() {
		return mDateStyle;
	}

	public String getDateToString() {
		return String.valueOf(mDate);
	}

	public int getDayOfWeek() {
		return mDayOfWeek;
	}

	public int getMonth() {
		return mMonth;
	}

	public String getMonthToString() {
		return String.valueOf(mMonth);
	}

	/**
	 * Joins the year text with the padded month and parses the result, so year 2000 and month 3
	 * give "2000"+"03" = 200003.
	 */
	public int getYM() {
		return Integer.parseInt(getYearToString() + (fillZero(getMonth())));
	}

	/**
	 * Appends the padded date to the getYM number, so 200003 and date 7 give 20000307.
	 */
	public int getYMD() {
		return Integer.parseInt(getYM() + (fillZero(getDate())));
	}

	public int getYear() {
		return mYear;
	}

	public String getYearToString() {
		return String.valueOf(mYear);
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setDate(int date) {
		mDate = date;
	}

	public void setDateStyle(int dateStyle) {
		mDateStyle = dateStyle;
	}

	public void setDayOfWeek(int day) {
		mDayOfWeek = day;
	}

	public void setMonth(int month) {
		mMonth = month;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public void setYear(int year) {
		mYear = year;
	}
}
