/*
 * Caches the four seat views A to D of one inflated seat row layout, so a row can be filled
 * without repeated id lookups.
 */
package com.renbevan.renbevan.widget;

import android.view.View;

import com.renbevan.renbevan.R;

class SeatRowHolder {

	final RsvSelectSeatScrollView scrollView;

	SeatView seatA;
	SeatView seatB;
	SeatView seatC;
	SeatView seatD;

	public SeatRowHolder(RsvSelectSeatScrollView context, View v) {
		scrollView = context;

		seatA = (SeatView) v.findViewById(R.id.select_seat_a);
		seatB = (SeatView) v.findViewById(R.id.select_seat_b);
		seatC = (SeatView) v.findViewById(R.id.select_seat_c);
		seatD = (SeatView) v.findViewById(R.id.select_seat_d);
	}
}
