/*
 * Looks up the ticket handling layout's views by id once, in the constructor, and keeps them in
 * package-private fields that TicketHandlingFragment and its listeners read directly.
 */
package com.renbevan.renbevan.view.ticket;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renbevan.renbevan.R;

class TicketHandlingViews {
    /**
     * Holds the fragment that built this holder; the constructor only stores it.
     */
    final TicketHandlingFragment owner;
    TextView dateText;
    TextView ticketInfoText;
    LinearLayout ticketListLayout;
    LinearLayout journeyLayout;
    ListView listView;
    ScrollView scrollView;
    Button returnButton;
    Button presentButton;

    /**
     * findViewById returns null for an id that is not inside the given view, so each field is only
     * as complete as the layout passed in.
     */
    public TicketHandlingViews(TicketHandlingFragment ticketHandlingFragment, View view) {
        this.owner = ticketHandlingFragment;
        this.dateText = view.findViewById(R.id.ticket_handling_txt_date);
        this.ticketInfoText = view.findViewById(R.id.ticket_handling_txt_ticket_info);
        this.listView = view.findViewById(R.id.ticket_handling_listview);
        this.scrollView = view.findViewById(R.id.ticket_handling_scrollview);
        this.journeyLayout = view.findViewById(R.id.ticket_handling_layout_jrny);
        this.ticketListLayout = view.findViewById(R.id.ticket_handling_layout_ticket_list);
        this.returnButton = view.findViewById(R.id.ticket_handling_btn_return);
        this.presentButton = view.findViewById(R.id.ticket_handling_btn_present);
    }
}
