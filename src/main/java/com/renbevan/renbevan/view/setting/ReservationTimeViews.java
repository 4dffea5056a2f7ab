/*
 * Finds the time list view in the given root activity's content view; the reservation activity
 * argument is not read.
 */
package com.renbevan.renbevan.view.setting;

import android.app.Activity;
import android.widget.ListView;

import com.renbevan.renbevan.R;

class ReservationTimeViews {
    ListView listView;

    public ReservationTimeViews(SettingReservationTimeActivity activity, Activity rootActivity) {
        listView = (ListView) rootActivity.findViewById(R.id.reservation_product_listview);
    }
}
