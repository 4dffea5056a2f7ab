/*
 * Holds the same five int counts and total as BoardingPersonnel but is a separate type.
 * SimplicityReservation keeps its passenger counts in this one.
 */
package com.renbevan.renbevan.vo;

public class PersonNumber {
	private int adult;
	private int child;
	private int senior;
	private int highDisable;
	private int lowDisable;

	public int getAdult() {
		return adult;
	}

	public int getChild() {
		return child;
	}

	public int getHighDisable() {
		return highDisable;
	}

	public int getLowDisable() {
		return lowDisable;
	}

	public int getSenior() {
		return senior;
	}

	/**
	 * Adds the five counts with no checks, so adult 1 and child 2 give 3. Negative values subtract
	 * and overflow wraps silently.
	 */
	public int getTotalCount() {
		return adult + child + senior + highDisable + lowDisable;
	}

	public void setAdult(int adult) {
		this.adult = adult;
	}

	public void setChild(int child) {
		this.child = child;
	}

	public void setHighDisable(int highDisable) {
		this.highDisable = highDisable;
	}

	public void setLowDisable(int lowDisable) {
		this.lowDisable = lowDisable;
	}

	public void setSenior(int senior) {
		this.senior = senior;
	}
}
