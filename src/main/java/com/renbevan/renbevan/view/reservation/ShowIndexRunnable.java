/*
 * Runnable that makes the station search index layout visible, reversing IndexToggleListener's
 * hide. Because it is a Runnable, it can be posted to run later.
 */
package com.renbevan.renbevan.view.reservation;

import android.view.View;
import android.widget.LinearLayout;

import com.renbevan.renbevan.R;

class ShowIndexRunnable implements Runnable {
    final SearchStationActivity activity;

    ShowIndexRunnable(SearchStationActivity searchStationActivity) {
        activity = searchStationActivity;
    }

    @Override
    public void run() {
        LinearLayout layout = (LinearLayout) activity.findViewById(R.id.search_station_layout_index);
        layout.setVisibility(View.VISIBLE);
    }
}
