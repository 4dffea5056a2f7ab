/*
 * Settings screen for favorite train sections, each a departure and arrival station pair. Tapping
 * a station field opens a station search for a result, and onActivityResult writes the chosen name
 * into the field's text and its code into the field's tag. Saving validates the names and skips a
 * pair that is already stored. Otherwise it inserts the pair through DatabaseManager, resets the
 * fields and reloads the list with onSessionEnd. onCreateView must build the header views before
 * setupView, which creates the adapter that onSessionEnd fills.
 */
package com.renbevan.renbevan.view.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.data.model.StationInfo;
import com.renbevan.renbevan.orm.DatabaseManager;
import com.renbevan.renbevan.util.IntentFactory;
import com.renbevan.renbevan.view.common.BaseScreenFragment;

import java.util.Collections;
import java.util.List;

import app.dialog.AlertDialogs;
import app.util.AppLog;

public class FavoriteSectionFragment extends BaseScreenFragment implements View.OnClickListener {

    private FavoriteSectionHeaderViews viewHolder;
    private FavoriteSectionAdapter adapter;

    /**
     * 즐겨찾는 구간 중복체크
     */
    private boolean hasSection(String departureName, String arrivalName) {
        // Matches on station names only and in the same direction, so A to B and B to A are
        // different sections; codes are not compared.
        boolean exists = false;

        List<StationInfo> favoriteSectionInfoList = DatabaseManager.getInstance().getTrains();

        for (int i = 0; i < favoriteSectionInfoList.size(); i++) {
            StationInfo favoriteSectionInfo = favoriteSectionInfoList.get(i);

            String favoriteDeparture = favoriteSectionInfo.getDepartureName();
            String favoriteArrival = favoriteSectionInfo.getArrivalName();

            if (departureName.equals(favoriteDeparture) && arrivalName.equals(favoriteArrival)) {
                exists = true;
                break;
            }
        }
        return exists;
    }

    @Override
    public void onSessionEnd() {
        List<StationInfo> list = DatabaseManager.getInstance().getTrains();
        // The list is shown in reverse of the order getTrains returns.
        Collections.reverse(list);

        // Cleared even when the database list is empty, so the adapter always mirrors the database
        // after this call.
        adapter.clear();
        if (list.isEmpty()) {
            AppLog.debug("list.isEmpty");
        } else {
            AppLog.debug("list is not Empty");
            adapter.addAll(list);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_listview, container, false);
        viewHolder = new FavoriteSectionHeaderViews(this, view);
        setupView(view);
        onSessionEnd();
        return view;
    }

    protected View setupView(View view) {
        super.setupHeader("즐겨찾는구간설정", view);

        adapter = new FavoriteSectionAdapter(getActivity(), R.layout.item_favorite_section_list);
        viewHolder.listView.setAdapter(adapter);

        viewHolder.departureLayout.setOnClickListener(this);
        viewHolder.arrivalLayout.setOnClickListener(this);

        viewHolder.saveButton.setOnClickListener(this);

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled search changes nothing. The name goes into the text and the code into the
        // tag, which the save step reads back later.
        if (resultCode == Activity.RESULT_OK) {
            String stationName = data.getStringExtra("station_name");
            String stationCode = data.getStringExtra("station_code");

            // 3001: departure station request, otherwise arrival station
            if (requestCode == 3001) {
                viewHolder.departureText.setText(stationName);
                viewHolder.departureText.setTag(stationCode);
            } else {
                viewHolder.arrivalText.setText(stationName);
                viewHolder.arrivalText.setTag(stationCode);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.setting_layout_favorite_section_header_layout_departure_station:
                // 3001 and 3002 are the request codes that onActivityResult uses to tell departure
                // from arrival.
                startActivityForResultFromMain(IntentFactory.createSearchStationForSettingIntent(),
                        3001);
                break;
            case R.id.setting_layout_favorite_section_header_layout_arrival_station:
                startActivityForResultFromMain(IntentFactory.createSearchStationForSettingIntent(),
                        3002);
                break;

            case R.id.setting_btn_save:

                String departureName = viewHolder.departureText.getText().toString();
                String arrivalName = viewHolder.arrivalText.getText().toString();

                String message;

                // "선택" is the placeholder text that resetStations writes, so it counts as no
                // station chosen.
                if (departureName.length() == 0 || departureName.equals("선택")) {
                    AlertDialogs.showMessage(getActivity(), "출발역을 선택해 주세요.");
                    break;
                }

                if (arrivalName.length() == 0 || arrivalName.equals("선택")) {
                    AlertDialogs.showMessage(getActivity(), "도착역을 선택해 주세요.");
                    break;
                }

                // Equal names mean the same station on both ends, so the save is refused.
                if (departureName.equals(arrivalName)) {
                    AlertDialogs.showMessage(getActivity(), "출발역과 도착역을 다르게 설정해주세요.");
                    break;
                }

                // The codes come from the tags that onActivityResult set alongside each name.
                String departureCode = viewHolder.departureText.getTag().toString();
                String arrivalCode = viewHolder.arrivalText.getTag().toString();

                StationInfo favoriteSectionInfo = new StationInfo();
                favoriteSectionInfo.setDepartureCode(departureCode);
                favoriteSectionInfo.setDepartureName(departureName);
                favoriteSectionInfo.setArrivalCode(arrivalCode);
                favoriteSectionInfo.setArrivalName(arrivalName);


                // A duplicate only shows a message and leaves the chosen stations in place; only a
                // new section resets them.
                if (hasSection(departureName, arrivalName)) {
                    message = "이미 등록된 구간입니다.";
                } else {
                    DatabaseManager.getInstance().insertTrain(favoriteSectionInfo);
                    message = String.format("%s-%s\n즐겨찾는 구간으로 저장되었습니다.", departureName, arrivalName);

                    viewHolder.resetStations();
                    // Reloading from the database, rather than inserting into the adapter, keeps
                    // the list in the same reversed order that onSessionEnd uses.
                    onSessionEnd();
                }

                // Both branches above set message, so one dialog reports either the duplicate or
                // the saved pair.
                AlertDialogs.showMessage(getActivity(), message);

                break;
        }
    }
}
