/*
 * View holder for RsvSelectSeatActivity. It gathers the seat screen's main and center layouts,
 * station texts, tab strip, seat number and option buttons, selected count and limit texts,
 * complete button and seat scroll view. Views are looked up through an Activity rather than an
 * inflated view, so the holder must be built after that activity's content view is set; otherwise
 * every lookup returns null.
 */
package com.renbevan.renbevan.view.reservation;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.widget.RsvSelectSeatScrollView;

/**
 * ViewHolder 패턴 적용
 */
public class SelectSeatViews {
    final RsvSelectSeatActivity selectSeatActivity;
    ViewGroup mainLayout;
    ViewGroup centerLayout;
    TextView startStationText;
    TextView arrivalStationText;
    LinearLayout tabLayout;
    Button seatNumberButton;
    Button seatOptionButton;
    TextView selectedCountText;
    TextView selectedLimitText;
    Button completeButton;
    RsvSelectSeatScrollView scrollView;

    /**
     * Each cast assumes the layout holds a view of exactly that type under the id; a different
     * type throws ClassCastException.
     */
    public SelectSeatViews(RsvSelectSeatActivity rsvSelectSeatActivity, Activity activity) {
        selectSeatActivity = rsvSelectSeatActivity;
        mainLayout = (ViewGroup) activity.findViewById(R.id.select_seat_layout_main);
        centerLayout = (ViewGroup) activity.findViewById(R.id.select_seat_layout_center);
        startStationText = (TextView) activity.findViewById(R.id.select_seat_txt_start_stn);
        arrivalStationText = (TextView) activity.findViewById(R.id.select_seat_txt_arrival_stn);
        tabLayout = (LinearLayout) activity.findViewById(R.id.select_seat_layout_tab);
        seatNumberButton = (Button) activity.findViewById(R.id.select_seat_btn_seat_number);
        seatOptionButton = (Button) activity.findViewById(R.id.select_seat_btn_seat_option);
        selectedCountText = (TextView) activity.findViewById(R.id.select_seat_txtv_selected_seat_count);
        selectedLimitText = (TextView) activity.findViewById(R.id.select_seat_txtv_selected_seat_limit);
        completeButton = (Button) activity.findViewById(R.id.select_seat_btn_complete);
        scrollView = (RsvSelectSeatScrollView) activity.findViewById(R.id.select_seat_scroll_view);
    }

}
