/*
 * Opens the TicketBuyHistoryCalendar picker for the end date, but only while the fragment's period
 * type is "direct"; under a preset the tap does nothing.
 */
package com.renbevan.renbevan.view.ticket;

import android.content.Intent;
import android.view.View;

class ToDateClickListener implements View.OnClickListener {
    final TicketBuyHistoryFragment fragment;

    ToDateClickListener(TicketBuyHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        if ("direct".equals(fragment.periodType)) {
            Intent intent = new Intent(fragment.getActivity(), TicketBuyHistoryCalendar.class);
            // Request code 2 tells onActivityResult to store the pick as the end date.
            fragment.startActivityForResultFromMain(intent, 2);
        }
    }
}
