/*
 * Declares the callback a seat view uses to report a selected seat.
 */
package com.renbevan.renbevan.widget;

import android.view.View;

import com.renbevan.renbevan.vo.SeatInfoVO;

public interface OnSeatClickListener {
    void onSeatSelected(View seat, SeatInfoVO seatInfo);
}
