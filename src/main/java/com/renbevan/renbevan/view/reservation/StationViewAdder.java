/*
 * Runnable that appends the held TimeBarView to the activity's station index layout when run.
 */
package com.renbevan.renbevan.view.reservation;

import android.widget.LinearLayout;

import com.renbevan.renbevan.R;

class StationViewAdder implements Runnable {
    private final TimeBarView view;

    StationViewAdder(SearchStationActivity activity, TimeBarView view){
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        LinearLayout viewGroup = (LinearLayout) activity.findViewById(R.id.search_station_layout_index);
        // addView must run on the UI thread and throws if the view already has a parent, so
        // running this twice with the same view throws.
        viewGroup.addView(this.view);
    }

    final SearchStationActivity activity;

}
