/*
 * Shows the chosen seats in a fixed set of slots from SelectedSeatHolder. setSeatNumberList fills
 * the first slots with seat numbers in list order and blanks the rest, and clearSeats blanks every
 * slot.
 */
package com.renbevan.renbevan.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.vo.SeatInfoVO;

import java.util.ArrayList;

public class SelectedSeatView extends FrameLayout {

	private SelectedSeatHolder holder;
	private float textSize;

	public SelectedSeatView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public SelectedSeatView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		final View root = LayoutInflater.from(context).inflate(
				R.layout.layouty_selected_seat, this, false);
		this.holder = new SelectedSeatHolder(this, root);
		// The dimension is truncated to whole pixels, then applied in pixel units by
		// styleSeatText.
		textSize = (int) getResources().getDimension(
				R.dimen.selected_seat_text_size);
		super.addView(root);
	}

	/**
	 * True shows the number on the selected drawable. False shows empty text on the inactive
	 * drawable. The top padding of 10 is in pixels.
	 */
	private void styleSeatText(TextView seatTextView, String seatNumber,
			boolean status) {
		seatTextView.setGravity(Gravity.CENTER);
		seatTextView.setPadding(0, 10, 0, 0);
		seatTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		seatTextView.setTextColor(Color.rgb(237, 79, 68));

		if (status == true) {
			seatTextView.setBackgroundResource(R.drawable.c_selecseat_01);
			seatTextView.setText(seatNumber);
		} else {
			seatTextView.setBackgroundResource(R.drawable.c_inactiveseat_02);
			seatTextView.setText("");
		}
	}

	public void clearSeats() {
		for (int i = 0; i < holder.seatTextViews.size(); i++) {
			styleSeatText(holder.seatTextViews.get(i), "", false);
		}

	}

	public void setSeatNumberList(ArrayList<SeatInfoVO> seatNumberList) {
		// A null or empty list returns without touching the slots, so earlier numbers stay
		// visible. Use clearSeats to blank them.
		if (seatNumberList == null || seatNumberList.isEmpty()) {
			return;
		}
		// This holds the last valid list index. Example: 2 seats and 4 slots fill slots 0 and 1
		// and blank slots 2 and 3. Seats beyond the slot count are not shown.
		int selectedCount = seatNumberList.size() - 1;
		for (int i = 0; i < holder.seatTextViews.size(); i++) {

			if (i <= selectedCount) {
				String seatNumber = seatNumberList.get(i)
						.getConSeatNo();
				styleSeatText(holder.seatTextViews.get(i), seatNumber, true);
			} else {
				styleSeatText(holder.seatTextViews.get(i), "", false);
			}
		}
	}

}
