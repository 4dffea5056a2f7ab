/*
 * Holds the buy-history screen's empty-state layout and its list, looked up once from the inflated
 * layout so the fragment can switch between them when results arrive.
 */
package com.renbevan.renbevan.view.ticket;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.renbevan.renbevan.R;

class BuyHistoryViewHolder {
    final TicketBuyHistoryFragment fragment;
    LinearLayout noDataLayout;
    ListView listView;

    public BuyHistoryViewHolder(TicketBuyHistoryFragment fragment, View view) {
        this.fragment = fragment;
        noDataLayout = (LinearLayout) view.findViewById(R.id.ticket_buy_history_layout_nodata);
        listView = (ListView) view.findViewById(R.id.ticket_buy_history_listview);
    }
}
