/*
 * Handles a tap on a car button. The button's tag gives the new car index, and seats already
 * chosen must be confirmed away before the selection moves.
 */
package com.renbevan.renbevan.widget;

import android.view.View;
import android.widget.Button;

import com.renbevan.renbevan.util2.NumberFormatUtils;

import app.dialog.AlertDialogs;

class CarInfoClickListener implements View.OnClickListener {

	final CarInfoHorizontalScrollView scrollView;

	CarInfoClickListener(CarInfoHorizontalScrollView view) {
		scrollView = view;
	}

	@Override
	public void onClick(View v) {
		// With no clickCarListener the tap is ignored.
		if (scrollView.clickCarListener != null) {
			// v must be a Button whose tag holds the car index as text.
			int newIndex = NumberFormatUtils.parseIntSafe(v.getTag().toString());
			int selectedCount = scrollView.clickCarListener.getSelectedCount();
			final Button newButton = (Button) v;

			// A positive count goes through a confirm dialog: OK runs CarChangeConfirmListener and
			// cancel does nothing. Otherwise the same highlight swap runs at once, with nothing to
			// clear.
			if (selectedCount > 0) {
				// 선택한 좌석정보가 있음
				AlertDialogs.showConfirm(
						scrollView.getContext(),
						"호차를 변경하실 경우 선택했던 좌석정보가 모두 초기화 됩니다.",
						new CarChangeConfirmListener(this, newButton, newIndex),
						new EmptyClickListener(this)
				);

			} else {
				// 선택한 좌석정보가 없음
				scrollView.setButtonSelected(scrollView.getCarButton(scrollView.selectedIndex), false);
				scrollView.setButtonSelected(newButton, true);
				scrollView.selectedIndex = newIndex;

				scrollView.clickCarListener.onCarSelected();
			}
		}
	}
}
