/*
 * Caches the detail screen's list view, looked up at construction, so the host's content view must
 * already be set.
 */
package com.renbevan.renbevan.view.etc;

import android.app.Activity;
import android.widget.ListView;

import com.renbevan.renbevan.R;

class DetailListHolder {
	final OfflineTicketDetailActivity activity;
	ListView listView;

	public DetailListHolder(OfflineTicketDetailActivity activity, Activity host) {
		super();
		this.activity = activity;
		listView = (ListView) host.findViewById(R.id.ticket_detail_listview);
	}
}
