/*
 * Caches a reservation-time row's label and check box, found once when ReservationTimeAdapter
 * inflates the row and then kept in its tag; the adapter argument is not read.
 */
package com.renbevan.renbevan.view.setting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.renbevan.renbevan.R;

class ReservationTimeViewHolder {
    TextView titleText;
    CheckBox checkBox;

    public ReservationTimeViewHolder(ReservationTimeAdapter adapter, View v) {
        titleText = (TextView) v.findViewById(R.id.enum_list_txt_menu_name);
        checkBox = (CheckBox) v.findViewById(R.id.enum_list_chk);
    }
}
