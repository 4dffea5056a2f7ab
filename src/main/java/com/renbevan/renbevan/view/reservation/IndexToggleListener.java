/*
 * Click handler on the station search screen that hides the index layout.
 */
package com.renbevan.renbevan.view.reservation;

import android.view.View;
import android.widget.LinearLayout;

import com.renbevan.renbevan.R;

class IndexToggleListener implements View.OnClickListener {

    final SearchStationActivity activity;

    IndexToggleListener(SearchStationActivity searchStationActivity) {
        activity = searchStationActivity;
    }

    @Override
    public void onClick(View v) {
        LinearLayout layout = (LinearLayout) activity.findViewById(R.id.search_station_layout_index);
        // This handler only hides the layout: a click while it is already hidden leaves it hidden.
        // ShowIndexRunnable makes it visible again.
        if (layout.getVisibility() == View.VISIBLE) {
            layout.setVisibility(View.GONE);
        }
    }
}
