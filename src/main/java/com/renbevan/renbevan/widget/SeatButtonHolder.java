/*
 * Caches the direction FrameLayout and the select Button, looked up once from a seat item layout,
 * together with the SeatView that owns them.
 */
package com.renbevan.renbevan.widget;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.renbevan.renbevan.R;

class SeatButtonHolder {
    final SeatView seatView;

    FrameLayout directionLayout;
    Button selectButton;

    public SeatButtonHolder(SeatView seatView, View layout) {
        this.seatView = seatView;

        directionLayout = (FrameLayout) layout.findViewById(R.id.select_seat_layout_direction);
        selectButton = (Button) layout.findViewById(R.id.select_seat_btn);
    }
}
