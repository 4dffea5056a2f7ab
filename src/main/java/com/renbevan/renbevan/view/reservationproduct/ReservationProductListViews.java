package com.renbevan.renbevan.view.reservationproduct;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renbevan.renbevan.R;

/**
 * Holds the list screen's empty-state text and list view, looked up once from the fragment's root
 * view, for use in setupViews and onTaskComplete.
 */
class ReservationProductListViews {
    final ReservationProductFragment fragment;
    TextView emptyView;                             // 내역 없음
    ListView listView;

    public ReservationProductListViews(final ReservationProductFragment fragment, View rootView) {
        this.fragment = fragment;
        emptyView = rootView.findViewById(R.id.reservation_product_txt_none);
        listView = rootView.findViewById(R.id.reservation_product_listview);
    }
}
