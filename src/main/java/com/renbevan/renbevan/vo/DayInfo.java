package com.renbevan.renbevan.vo;

/**
 * One cell of the purchase-history calendar: the day number shown, the full date "yyyy.M.d",
 * whether it belongs to the shown month and whether it is selected.
 */
public class DayInfo {
	private String day;
	private String date;
	private boolean inMonth;
	private boolean selected;

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public boolean isInMonth() {
		return inMonth;
	}

	public void setInMonth(boolean inMonth) {
		this.inMonth = inMonth;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
