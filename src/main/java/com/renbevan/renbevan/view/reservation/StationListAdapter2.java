/*
 * List adapter that shows DistanceStation rows, each with a start station name and, when an
 * arrival name is present, a dash and that arrival name.
 */
package com.renbevan.renbevan.view.reservation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.util.StringUtil;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.vo.DistanceStation;

import java.util.List;

public class StationListAdapter2 extends BaseAdapter {
	
	private LayoutInflater inflater;
	private List<DistanceStation> stations;
	private int layoutResId;
	
	public StationListAdapter2(Context context, int resource, List<DistanceStation> stations){
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutResId = resource;
		// The list is stored as given, not copied, and getStations returns that same list, so
		// changes to it show up in getCount and getItem.
		this.stations = stations;
	}
	
	public List<DistanceStation> getStations(){
		return stations;
	}
	
	public int getCount() {
		return stations.size();
	}

	public Object getItem(int position) {
		return stations.get(position);
	}

	public long getItemId(int position) {
		// The position doubles as the id, so ids change when the list order changes.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		
		// A recycled row is reused as is, so each text and visibility it shows has to be set again
		// below.
		if(convertView == null){
			// Inflating with a null parent means layout parameters on the root of layoutResId are
			// not applied.
			view = inflater.inflate(layoutResId, null);
		}else{
			view = convertView;
		}
		
		DistanceStation station = stations.get(position);
		
		TextView txtStartStn = (TextView)view.findViewById(R.id.station_list_txt_start_stn_name);
		TextView txtArrivalStn = (TextView)view.findViewById(R.id.station_list_txt_arrival_stn_name);
		TextView txtDash = (TextView)view.findViewById(R.id.station_list_txt_dash);
		
		String startStn = station.getStationName();
		if(!StringUtil.isEmpty(startStn)){
			txtStartStn.setText(startStn);
		}
		
		String arrvalStn = station.getArrvialStationName();
		// The dash and arrival views are shown only when an arrival name is present and hidden
		// otherwise, so a reused row does not keep its earlier visibility.
		if(!StringUtil.isEmpty(arrvalStn)){
			txtDash.setVisibility(View.VISIBLE);
			txtArrivalStn.setVisibility(View.VISIBLE);
			txtArrivalStn.setText(arrvalStn);
		}else{
			txtDash.setVisibility(View.GONE);
			txtArrivalStn.setVisibility(View.GONE);
		}
		
		return view;
	}

}
