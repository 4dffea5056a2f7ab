/*
 * Text watcher for the station search box that filters as the user types. Non-empty text fills a
 * new adapter with nearby stations that KoreanInitialMatcher accepts for the typed text. It also
 * sets searchCleared so item taps read that filtered list. Empty text restores the sectioned
 * adapter.
 */
package com.renbevan.renbevan.view.reservation;

import android.text.Editable;
import android.text.TextWatcher;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.util2.KoreanInitialMatcher;
import com.renbevan.renbevan.vo.DistanceStation;

import java.util.ArrayList;
import java.util.List;

class StationSearchWatcher implements TextWatcher {

    final SearchStationActivity activity;

    StationSearchWatcher(SearchStationActivity searchStationActivity) {
        activity = searchStationActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The filtered list is rebuilt from the full nearby list on every change, so deleting
        // characters widens the results again.
        if (s.length() != 0) {
            activity.searchCleared = true;
            activity.selectedStations = new ArrayList<>();
            activity.selectedStations.clear();
            List<DistanceStation> stationList = activity.getNearbyStations();
            for (int i = 0; i < stationList.size(); i++) {
                String station = stationList.get(i).getStationName();
                // Stations without a name are skipped before matching.
                if (station != null) {
                    if (KoreanInitialMatcher.matchInitials(station, s.toString())) {
                        activity.selectedStations.add(stationList.get(i));
                    }
                }
            }

            activity.searchResultAdapter = new StationListAdapter2(activity, R.layout.item_station_list, activity.selectedStations);
            activity.listView.setAdapter(activity.searchResultAdapter);

        } else {
            // Clearing the flag first makes StationItemClickListener index the full station list
            // again.
            activity.searchCleared = false;
            activity.listView.setAdapter(activity.sectionedAdapter);
            activity.sectionedAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
