/*
 * Binds the search header's four period buttons (direct entry, 14 days, one month, three months),
 * the inquiry button and the two date fields. All of them are found in the list header view, not
 * the fragment layout.
 */
package com.renbevan.renbevan.view.ticket;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renbevan.renbevan.R;

public class HistoryViewHolder {
    final TicketBuyHistoryFragment fragment;
    Button directButton;
    Button period14Button;
    Button period30Button;
    Button period90Button;
    Button inquiryButton;
    TextView fromDateText;
    TextView toDateText;

    /**
     * The view passed in must be the inflated history header, since these ids are looked up there;
     * the fragment builds this holder in setUpList.
     */
    public HistoryViewHolder(TicketBuyHistoryFragment fragment, View view) {
        this.fragment = fragment;
        directButton = (Button) view.findViewById(R.id.ticket_history_btn_direct_input);
        period14Button = (Button) view.findViewById(R.id.ticket_history_btn_14day_input);
        period30Button = (Button) view.findViewById(R.id.ticket_history_btn_month_input);
        period90Button = (Button) view.findViewById(R.id.ticket_history_btn_3month_input);
        inquiryButton = (Button) view.findViewById(R.id.ticket_history_btn_inquiry);
        fromDateText = (TextView) view.findViewById(R.id.ticket_history_edittext_fromdate);
        toDateText = (TextView) view.findViewById(R.id.ticket_history_edittext_enddate);
    }
}
