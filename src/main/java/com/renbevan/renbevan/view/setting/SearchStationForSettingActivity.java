/*
 * Reuses SearchStationActivity's station search for a setting screen, hiding the nearby-station
 * row and giving null for the recent, favorite and nearest station lists.
 */
package com.renbevan.renbevan.view.setting;

import android.os.Bundle;
import android.view.View;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.view.reservation.SearchStationActivity;
import com.renbevan.renbevan.vo.DistanceStation;

import java.util.List;

public class SearchStationForSettingActivity extends SearchStationActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hide the row that holds the nearby-station button
        View nearButton = super.findViewById(R.id.search_station_btn_near);
        // The button's parent is hidden so the whole row goes; this runs after super.onCreate so
        // the button can be found.
        View parent = (View) nearButton.getParent();
        parent.setVisibility(View.GONE);
    }

    @Override
    protected List<DistanceStation> getRecentStations() {
        // Returns null rather than an empty list, as do the two overrides below.
        return null;
    }

    @Override
    protected List<DistanceStation> getFavoriteStations() {
        return null;
    }

    @Override
    protected List<DistanceStation> getNearestStations() {
        return null;
    }
}
