/*
 * Contract a car scroll view uses to count, clear and act on seat selections.
 */
package com.renbevan.renbevan.widget;

public interface CarSelectionCallback {
	int getSelectedCount();
	void clearSelection();
	void onCarSelected();
}
