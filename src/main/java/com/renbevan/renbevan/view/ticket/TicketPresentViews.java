/*
 * Looks up the present screen's input views once from the inflated layout. The fragment reads the
 * name, certification value and phone from these fields and registers listeners on the two radio
 * groups.
 */
package com.renbevan.renbevan.view.ticket;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renbevan.renbevan.R;

class TicketPresentViews {

    final TicketPresentFragment2 fragment;
    RadioGroup certTypeRadioGroup;
    RadioGroup certTypeRadioGroup2;
    TextView certMethodText;
    EditText nameEdit;
    EditText certNumberEdit;
    EditText phoneEdit;

    public TicketPresentViews(TicketPresentFragment2 fragment, View view) {
        this.fragment = fragment;
        certTypeRadioGroup = view.findViewById(R.id.ticket_present_cert_type_radio_group);
        // The second group drives goToPayment through CertMethodListener and is separate from the
        // certification type group.
        certTypeRadioGroup2 = view.findViewById(R.id.ticket_present_cert_type_radio_group11);
        certMethodText = view.findViewById(R.id.ticket_present_txt_cert_method);
        nameEdit = view.findViewById(R.id.ticket_present_etx_name);
        certNumberEdit = view.findViewById(R.id.ticket_present_etx_cert_number);
        phoneEdit = view.findViewById(R.id.ticket_present_etx_phone_number);
    }
}
