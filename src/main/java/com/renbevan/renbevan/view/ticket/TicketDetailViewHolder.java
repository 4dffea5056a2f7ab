/*
 * Holds the views of the ticket detail screen, looked up once from the inflated layout: the list
 * that shows the ticket rows and the confirm area, which the fragment hides in setupView.
 */
package com.renbevan.renbevan.view.ticket;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.renbevan.renbevan.R;

class TicketDetailViewHolder {
    final TicketDetailFragment2 fragment;
    ListView listView;
    ViewGroup confirmLayout;

    /**
     * viewholder instance.
     * 
     * @param f
     * @param view
     */
    public TicketDetailViewHolder(TicketDetailFragment2 f, View view) {
        this.fragment = f;
        this.listView = (ListView) view.findViewById(R.id.ticket_detail_listview);
        this.confirmLayout = (ViewGroup) view.findViewById(R.id.ticket_detail_layout_confirm);

    }
}
