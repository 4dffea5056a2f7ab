/*
 * Serializable holder for point-card payment input: card number, expiry year and month, password
 * and point type as strings, plus the points to use as an int. It only stores and returns values.
 */
package com.renbevan.renbevan.vo;

import java.io.Serializable;

public class PointCardInfo implements Serializable {

	private String pointCardNumber;
	private String year;
	private String month;
	private String password;
	private String pointType;
	/**
	 * Starts at 0, and no bound is checked, so zero, negative or large amounts pass through
	 * unchanged.
	 */
	private int usePoint;

	public String getMonth() {
		return month;
	}

	public String getPassword() {
		return password;
	}

	public String getPointCardNumber() {
		return pointCardNumber;
	}

	public String getPointType() {
		return pointType;
	}

	public int getUsePoint() {
		return usePoint;
	}

	public String getYear() {
		return year;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPointCardNumber(String pointCardNumber) {
		this.pointCardNumber = pointCardNumber;
	}

	public void setPointType(String pointType) {
		this.pointType = pointType;
	}

	public void setUsePoint(int usePoint) {
		this.usePoint = usePoint;
	}

	public void setYear(String year) {
		this.year = year;
	}
}
