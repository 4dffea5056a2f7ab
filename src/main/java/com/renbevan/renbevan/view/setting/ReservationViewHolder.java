/*
 * Holds the views of the simple reservation settings screen, found by id once from the fragment's
 * root view: a transfer text, a save button, and a text view with its enclosing layout for each
 * setting. The settings are departure station, arrival station, boarding personnel, departure
 * date, train type and seat type. The parent fragment is kept, so code holding this holder can
 * reach it.
 */
package com.renbevan.renbevan.view.setting;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renbevan.renbevan.R;

class ReservationViewHolder {

    final SimpleReservationFragment parent;

    TextView transferText;
    TextView departureStationText;
    View departureStationLayout;
    TextView arrivalStationText;
    View arrivalStationLayout;
    TextView boardingPersonnelText;
    View boardingPersonnelLayout;
    TextView departureDateText;
    View departureDateLayout;
    TextView trainTypeText;
    View trainTypeLayout;
    TextView seatTypeText;
    View seatTypeLayout;
    TextView saveButton;

    public ReservationViewHolder(SimpleReservationFragment parent, View view) {
        this.parent = parent;
        transferText = (TextView) view.findViewById(R.id.setting_simplicity_rsv_txtv_transfer);
        departureStationText = (TextView) view.findViewById(R.id.setting_simplicity_rsv_txtv_departure_station);
        departureStationLayout = view.findViewById(R.id.setting_simplicity_rsv_layout_departure_station);
        arrivalStationText = (TextView) view.findViewById(R.id.setting_simplicity_rsv_txtv_arrival_station);
        arrivalStationLayout = view.findViewById(R.id.setting_simplicity_rsv_layout_arrival_station);
        boardingPersonnelText = (TextView) view.findViewById(R.id.setting_simplicity_rsv_txtv_boarding_personnel);
        boardingPersonnelLayout = view.findViewById(R.id.setting_simplicity_rsv_layout_boarding_personnel);
        departureDateText = (TextView) view.findViewById(R.id.setting_simplicity_rsv_txtv_depature_date);
        departureDateLayout = view.findViewById(R.id.setting_simplicity_rsv_layout_depature_date);
        trainTypeText = (TextView) view.findViewById(R.id.setting_simplicity_rsv_txtv_train_type);
        trainTypeLayout = view.findViewById(R.id.setting_simplicity_rsv_layout_train_type);
        seatTypeText = (TextView) view.findViewById(R.id.setting_simplicity_rsv_txtv_seat_type);
        seatTypeLayout = view.findViewById(R.id.setting_simplicity_rsv_layout_seat_type);
        // The save button is cast to Button but stored as a TextView, which Button extends, so
        // only TextView methods are available through this field.
        saveButton = (Button) view.findViewById(R.id.setting_btn_save);
    }

}
