/*
 * Handles a tap on the station list. It reads the station at the tapped position from whichever
 * list is on screen, returns its name and code as an OK result, and closes the search activity.
 */
package com.renbevan.renbevan.view.reservation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class StationItemClickListener implements AdapterView.OnItemClickListener {

    final SearchStationActivity activity;

    StationItemClickListener(SearchStationActivity searchStationActivity) {
        activity = searchStationActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String selectedStation = null, selectedTargetStation = null;
        String selectedStationCode = null, selectedTargetStationCode = null;
        // While a search filter is active, the position refers to the filtered list, and no
        // arrival station is read. Otherwise it indexes the full list, whose entries also carry an
        // arrival station name and code.
        if (activity.searchCleared) {
            selectedStation = activity.getSelectedStations().get(position).getStationName();
            selectedStationCode = activity.getSelectedStations().get(position).getStationCode();
        } else {
            selectedStation = activity.getStationList().get(position).getStationName();
            selectedStationCode = activity.getStationList().get(position).getStationCode();
            selectedTargetStation = activity.getStationList().get(position).getArrvialStationName();
            selectedTargetStationCode = activity.getStationList().get(position).getArrivalStationCode();
        }

        // Rows named with the literal HEADER, and rows with no name, return nothing and leave the
        // screen open.
        if (selectedStation != null && !"HEADER".equals(selectedStation)) {
            Intent intent = new Intent();
            intent.putExtra("station_name", selectedStation);
            intent.putExtra("station_code", selectedStationCode);
            // Arrival extras are added only when the tap came from the full list, so callers must
            // treat them as optional.
            if (selectedTargetStation != null) {
                intent.putExtra("arrival_station_name", selectedTargetStation);
                intent.putExtra("arrival_station_code", selectedTargetStationCode);
            }
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
