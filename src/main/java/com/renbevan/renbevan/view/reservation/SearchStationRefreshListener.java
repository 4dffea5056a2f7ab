/*
 * Keyboard-hide callback for the station search screen. It asks the activity to run its delayed
 * refresh each time the soft input is hidden.
 */
package com.renbevan.renbevan.view.reservation;

import com.renbevan.renbevan.view.custom.OnHideSoftInputListener;

class SearchStationRefreshListener implements OnHideSoftInputListener {
    final SearchStationActivity activity;

    SearchStationRefreshListener(SearchStationActivity searchStationActivity) {
        activity = searchStationActivity;
    }


    @Override
    public void onHideSoftInput() {
        activity.delayedRefresh();
    }
}
