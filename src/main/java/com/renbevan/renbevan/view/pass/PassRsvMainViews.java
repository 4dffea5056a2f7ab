/*
 * Keeps the widgets of PassRsvMainFragment's screen: the main layout, plus the texts and layouts
 * for passenger type, start date, station, period and companion. Each is looked up once from the
 * inflated view passed in. That view must contain these ids, because a lookup that finds nothing
 * leaves the field null and a later use would throw.
 */
package com.renbevan.renbevan.view.pass;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renbevan.renbevan.R;

class PassRsvMainViews {
	
	final PassRsvMainFragment fragment;
	
	/**
	 * Container of the whole screen, kept apart from the per-item texts below.
	 */
	ViewGroup 	mainLayout;
	TextView	passengerTypeText;
	TextView	startDateText;
	TextView	stationText;
	/**
	 * Each text has a matching layout, so the fragment can show or hide a whole row and not only
	 * its text.
	 */
	ViewGroup	stationLayout;
	TextView	periodText;
	TextView	accompanyText;
	ViewGroup	accompanyLayout;
	
	public PassRsvMainViews(PassRsvMainFragment _fragment, View view) {
		fragment		= _fragment;
		mainLayout		= (ViewGroup)view.findViewById(R.id.pass_rsv_main_layout_main);
		passengerTypeText	= (TextView)view.findViewById(R.id.pass_rsv_main_txt_passenger_type);
		startDateText	= (TextView)view.findViewById(R.id.pass_rsv_main_txt_start_date);
		stationText     	= (TextView)view.findViewById(R.id.pass_rsv_main_txt_station);
		stationLayout 		= (ViewGroup)view.findViewById(R.id.pass_rsv_main_layout_station);
		periodText      	= (TextView)view.findViewById(R.id.pass_rsv_main_txt_period);
		accompanyText	= (TextView)view.findViewById(R.id.pass_rsv_main_txt_accompany);
		accompanyLayout 	= (ViewGroup)view.findViewById(R.id.pass_rsv_main_layout_accompany);
	}
	
}
