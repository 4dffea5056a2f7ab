/*
 * Caches typed references to the main layout, several text rows and a transfer checkbox found
 * under a given root view, so callers can read them as fields instead of repeating findViewById.
 */
package com.renbevan.renbevan.view.pass;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.renbevan.renbevan.R;

class PassRsvMainHolder {
    final CommRsvMainFragment fragment;
    ViewGroup mainLayout;

    TextView passengerTypeText;
    TextView startStationText;
    TextView arrivalStationText;
    TextView startDateText;
    TextView periodText;
    TextView trainTypeText;
    CheckBox transferCheckBox;

    /**
     * Lookups use comm_rsv_main resource IDs, and the holder keeps a CommRsvMainFragment; an ID
     * not found under the given view leaves its field null.
     */
    public PassRsvMainHolder(CommRsvMainFragment fragment, View v) {
        this.fragment = fragment;

        mainLayout = (ViewGroup) v.findViewById(R.id.comm_rsv_main_layout_main);

        passengerTypeText = (TextView) v.findViewById(R.id.comm_rsv_main_txt_passenger_type);
        startStationText = (TextView) v.findViewById(R.id.comm_rsv_main_txt_start_stn);
        arrivalStationText = (TextView) v.findViewById(R.id.comm_rsv_main_txt_arrival_stn);
        startDateText = (TextView) v.findViewById(R.id.comm_rsv_main_txt_start_date);
        periodText = (TextView) v.findViewById(R.id.comm_rsv_main_txt_period);
        trainTypeText = (TextView) v.findViewById(R.id.comm_rsv_main_txt_train_type);
        transferCheckBox = (CheckBox) v.findViewById(R.id.comm_rsv_main_chk_transfer);

    }

}
