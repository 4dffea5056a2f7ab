/*
 * Finds the favorite section form views in a separately inflated header and attaches that header
 * above the list, so the form scrolls with the saved sections. The fragment wires up the layouts
 * and the save button. resetStations returns both fields to the unselected state that the save
 * check tests for.
 */
package com.renbevan.renbevan.view.setting;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.renbevan.renbevan.R;

class FavoriteSectionHeaderViews {
	final FavoriteSectionFragment fragment;

	TextView departureText;
	TextView arrivalText;
	Button saveButton;
	
	View departureLayout;
	View arrivalLayout;

	ListView listView;

	private View headerView;
	
	public FavoriteSectionHeaderViews(FavoriteSectionFragment fragment, View rootView) {
		this.fragment = fragment;
		
		listView = (ListView) rootView.findViewById(R.id.listView);
		
		setupHeader();
	}
	private void setupHeader() {
		// Inflated without a parent; the list becomes its parent through addHeaderView.
		headerView = fragment.getActivity().getLayoutInflater().inflate(R.layout.item_setting_favorite_section_header, null, false);

	    departureLayout = headerView.findViewById(R.id.setting_layout_favorite_section_header_layout_departure_station);
	    departureText = (TextView) headerView.findViewById(R.id.setting_layout_favorite_section_header_txtv_departure_station);

	    arrivalLayout = headerView.findViewById(R.id.setting_layout_favorite_section_header_layout_arrival_station);
	    arrivalText = (TextView) headerView.findViewById(R.id.setting_layout_favorite_section_header_txtv_arrival_station);

	    saveButton = (Button) headerView.findViewById(R.id.setting_btn_save);
        listView.addHeaderView(headerView);
	}
	
	public void resetStations() {
		departureText.setText("선택");
		// Clearing the tag drops the station code together with the name.
		departureText.setTag(null);
		arrivalText.setText("선택");
		arrivalText.setTag(null);
	}

}
