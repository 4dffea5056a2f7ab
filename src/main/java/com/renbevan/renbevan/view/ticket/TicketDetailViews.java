/*
 * Looks up the list and bottom-bar views of the ticket detail layout once, when
 * TicketDetailFragment's onCreateView builds them. The fields are package-private and mutable, so
 * the fragment reads them directly, and an id missing from the layout leaves its field null.
 */
package com.renbevan.renbevan.view.ticket;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.renbevan.renbevan.R;

class TicketDetailViews {
    final TicketDetailFragment owner;
    ListView listView;
    ViewGroup confirmLayout;
    ViewGroup returnLayout;
    Button confirmButton;
    Button returnButton;

    public TicketDetailViews(TicketDetailFragment ticketDetailFragment, View view) {
        this.owner = ticketDetailFragment;
        this.listView = view.findViewById(R.id.ticket_detail_listview);
        this.confirmLayout = view.findViewById(R.id.ticket_detail_layout_confirm);
        this.returnLayout = view.findViewById(R.id.ticket_detail_layout_return);
        this.confirmButton = view.findViewById(R.id.ticket_detail_btn_comfirm);
        this.returnButton = view.findViewById(R.id.ticket_detail_btn_return);
    }
}
