/*
 * View holder for SelectCarFragment. It looks up the car-selection scroll view and the reserve
 * button once from the inflated layout. The fragment uses these fields to apply seat results and
 * attach the reserve listener.
 */
package com.renbevan.renbevan.view.reservation;

import android.view.View;
import android.widget.Button;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.widget.RsvSelectCarScrollView;

/**
 * viewholder
 */
class SelectCarViews {
    final SelectCarFragment fragment;
    RsvSelectCarScrollView scrollView;
    Button reservationButton;

    /**
     * 생성자
     *
     * @param selectCarFragment SelectCarFragment
     */
    public SelectCarViews(SelectCarFragment selectCarFragment, View fragmentView) {
        fragment = selectCarFragment;
        scrollView = (RsvSelectCarScrollView) fragmentView.findViewById(R.id.select_car_scrollView);
        reservationButton = (Button) fragmentView.findViewById(R.id.select_car_btn_reservation);
    }
}
