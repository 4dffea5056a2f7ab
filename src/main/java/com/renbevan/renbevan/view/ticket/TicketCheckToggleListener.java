/*
 * Toggles a ticket row's selection. The clicked view must contain both the checkbox id and the
 * background layout id, and each click flips the checkbox and sets the matching background.
 */
package com.renbevan.renbevan.view.ticket;

import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.renbevan.renbevan.R;

class TicketCheckToggleListener implements View.OnClickListener {
    final TicketHandlingFragment owner;

    TicketCheckToggleListener(TicketHandlingFragment ticketHandlingFragment) {
        owner = ticketHandlingFragment;
    }

    @Override
    public void onClick(View view) {
        LinearLayout layout = view.findViewById(R.id.item_ticket_handling_select_ticket_layout_bg);
        CheckBox checkBox = view.findViewById(R.id.item_ticket_handling_select_ticket_chk);
        // A checked row becomes unchecked with the #dbdbdb background; an unchecked row becomes
        // checked with #e7f1ff.
        if (checkBox.isChecked()) {
            checkBox.setChecked(false);
            layout.setBackgroundColor(Color.parseColor("#dbdbdb"));
            return;
        }
        checkBox.setChecked(true);
        layout.setBackgroundColor(Color.parseColor("#e7f1ff"));
    }
}
