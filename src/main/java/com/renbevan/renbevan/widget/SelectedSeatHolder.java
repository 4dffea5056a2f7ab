/*
 * Holds, for a SelectedSeatView, the nine seat TextViews looked up from an inflated layout, kept
 * in a list in id order.
 */
package com.renbevan.renbevan.widget;

import android.view.View;
import android.widget.TextView;

import com.renbevan.renbevan.R;

import java.util.ArrayList;
import java.util.List;

class SelectedSeatHolder {
    final SelectedSeatView selectedSeatView;

    List<TextView> seatTextViews;

    public SelectedSeatHolder(SelectedSeatView selectedSeatView, View layout) {
        this.selectedSeatView = selectedSeatView;

        // Position i holds the view with id selected_seat_0(i+1): index 0 is selected_seat_01 and
        // index 8 is selected_seat_09, so callers use indexes 0 to 8.
        seatTextViews = new ArrayList<TextView>();
        seatTextViews.add((TextView) layout.findViewById(R.id.selected_seat_01));
        seatTextViews.add((TextView) layout.findViewById(R.id.selected_seat_02));
        seatTextViews.add((TextView) layout.findViewById(R.id.selected_seat_03));
        seatTextViews.add((TextView) layout.findViewById(R.id.selected_seat_04));
        seatTextViews.add((TextView) layout.findViewById(R.id.selected_seat_05));
        seatTextViews.add((TextView) layout.findViewById(R.id.selected_seat_06));
        seatTextViews.add((TextView) layout.findViewById(R.id.selected_seat_07));
        seatTextViews.add((TextView) layout.findViewById(R.id.selected_seat_08));
        seatTextViews.add((TextView) layout.findViewById(R.id.selected_seat_09));
    }
}
