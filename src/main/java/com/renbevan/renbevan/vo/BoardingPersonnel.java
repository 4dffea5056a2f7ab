/*
 * Holds passenger counts for five fare groups (adult, child, senior, highDisable, lowDisable) as
 * ints that start at 0, with plain getters and setters and a summed total.
 */
package com.renbevan.renbevan.vo;

public class BoardingPersonnel {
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
	 * A plain int sum with no range check: adult 2, child 1 and senior 1 give 4, while negative
	 * counts lower the total and huge ones wrap around.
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
