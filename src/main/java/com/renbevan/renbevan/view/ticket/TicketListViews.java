/*
 * Holds the list screen's ListView, looked up once by common_listview from the inflated view;
 * setupList attaches the adapter to it.
 */
package com.renbevan.renbevan.view.ticket;

import android.view.View;
import android.widget.ListView;

import com.renbevan.renbevan.R;

class TicketListViews {
	
	final TicketListFragment fragment;
	
	public TicketListViews(TicketListFragment ticketlistfragment, View v) {
        fragment = ticketlistfragment;
        listView = (ListView)v.findViewById(R.id.common_listview);
    }
	
	ListView listView;
}
