/*
 * Joins several adapters into one list in which each section starts with a header row. Sections
 * are kept in a LinkedHashMap, so insertion order is display order, and headerAdapter holds the
 * section names in that same order, which getView relies on to pick a header by section index.
 * Position lookups walk the sections, subtracting each section's size plus one for its header.
 */
package com.renbevan.renbevan.view.reservation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;

import com.renbevan.renbevan.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CompositeAdapter extends BaseAdapter {

	public Map<String, Adapter> sections = new LinkedHashMap<String, Adapter>();
	public StationListAdapter headerAdapter;
	
	public CompositeAdapter(Context context) {
		ArrayList<String> headerList = new ArrayList<String>();
		// sections is still empty when the constructor runs, so the header list starts empty and
		// addSection fills it.
		for(Map.Entry<String, Adapter> entry : sections.entrySet()){
			headerList.add(entry.getKey());
		}
		headerAdapter = new StationListAdapter(context, R.layout.station_list_header, headerList);
	}

	public void addSection(String name, Adapter adapter) {
		this.headerAdapter.addItem(name);
		this.sections.put(name, adapter);
	}
	
	public Adapter[] getAdapterArray(){
		Adapter[] adapters = new Adapter[this.sections.size()];
		int i = 0;
		for(Map.Entry<String, Adapter> entry : sections.entrySet()){
			adapters[i] = entry.getValue();
			i++;
		}
		
		return adapters;
	}
	
	public Map<String, Adapter> getSections(){
		return this.sections;
	}
	
	public int getCount() {
		int total = 0;
		for(Adapter adapter : sections.values()){
			total += adapter.getCount() + 1;
		}
		return total;
	}

	public Object getItem(int position) {
		// Each section starts with a header row, whose item is the section name
		for(Object date : sections.keySet()){
			Adapter adapter = sections.get(date);
			int size = adapter.getCount() + 1;
			if(position == 0)
				return date; 
			
			if(position < size)
				return adapter.getItem(position - 1);
			
			position -= size;
		}
		return -1;
	}

	public long getItemId(int position) {
		return 0;
	}

	/**
	 * View type 0 is kept for headers, and each section's types are shifted past those of earlier
	 * sections. With a first section of 2 items and 1 type and a second of 3 items, position 5
	 * leaves 2 after the first section, so the result is 2 plus the second adapter's type for its
	 * item 1.
	 */
	public int getItemViewType(int position) {
		int viewTypeCount = 1;
		for(Object date : sections.keySet()){
			Adapter adapter = sections.get(date);
			int size = adapter.getCount() + 1;
			if(position == 0)
				return 0; 
			
			if(position < size)
				return viewTypeCount + adapter.getItemViewType(position - 1);
			
			position -= size;
			viewTypeCount += adapter.getViewTypeCount();
		}
		return -1;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		int count = 0;
		for(Object date : sections.keySet()){
			Adapter adapter = sections.get(date);
			int size = adapter.getCount() + 1;
			if(position == 0)
				return headerAdapter.getView(count, convertView, parent);
			
			if(position < size)
				return adapter.getView(position - 1, convertView, parent);
			
			position -= size;
			count += 1;
		}
		return null;
	}

	public int getViewTypeCount() {
		int total = 1;
		for(Adapter adapter : sections.values()){
			total += adapter.getViewTypeCount();
		}
		return total;
	}

	public boolean isEnabled(int position) {
		return getItemViewType(position) != 0;
	}
}
