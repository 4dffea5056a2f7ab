/*
 * List adapter that shows each string of the given list, in order, in a row inflated from the
 * supplied layout. That row layout must contain the station_list_txt_header_name text view, which
 * receives the string.
 */
package com.renbevan.renbevan.view.reservation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbevan.renbevan.R;

import java.util.ArrayList;

/**
 * 
 * ClassName        : StationListAdapter
 * 역명 Adapter
 */
public class StationListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private int layoutResId;
    private ArrayList<String> items;

    /**
     * The list is stored by reference, so getCount and getView see any later change the caller or
     * addItem makes to it.
     */
    public StationListAdapter(Context context, int layoutResId, ArrayList<String> items) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.layoutResId = layoutResId;
        this.items = items;
    }
    
    public void addItem(String str){
        items.add(str);
    }

    @Override
    public int getCount() {
        
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;

        // A recycled row is reused as it is and only its text is rewritten. A new row is inflated
        // without a parent.
        if (itemView == null) {
            itemView = inflater.inflate(layoutResId, null);
        }

        TextView station_list_txt_header_name = (TextView) itemView.findViewById(R.id.station_list_txt_header_name);

        station_list_txt_header_name.setText(items.get(position));
        
        return itemView;
    }
}
