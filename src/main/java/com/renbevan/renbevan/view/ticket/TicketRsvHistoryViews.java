/*
 * Holds the ListView of the shared list layout for the history fragment, found once from the
 * fragment's inflated root view.
 */
package com.renbevan.renbevan.view.ticket;

import android.view.View;
import android.widget.ListView;

import com.renbevan.renbevan.R;

class TicketRsvHistoryViews {

    final TicketRsvHistoryFragment fragment;
    ListView                                          listView;


    public TicketRsvHistoryViews(TicketRsvHistoryFragment fragment, View v) {
        this.fragment = fragment;

        listView = (ListView) v.findViewById(R.id.common_listview);
    }

}
