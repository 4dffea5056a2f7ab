/*
 * Two yes-or-no checks on whether a seat may be selected or deselected.
 */
package com.renbevan.renbevan.widget;

public interface SeatSelectionCallback {
	boolean canSelect();
	boolean canDeselect();
}
