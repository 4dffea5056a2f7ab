/*
 * Keeps the list view of PassListFragment's inflated layout, looked up once, so the fragment can
 * set its adapter and item click listener.
 */
package com.renbevan.renbevan.view.pass;

import android.view.View;
import android.widget.ListView;

import com.renbevan.renbevan.R;

class PassListViews {

	final PassListFragment fragment;
	ListView listView;

	public PassListViews(PassListFragment _fragment, View view) {
		fragment = _fragment;
		listView = (ListView) view.findViewById(R.id.common_menu_listview);
	}

}
