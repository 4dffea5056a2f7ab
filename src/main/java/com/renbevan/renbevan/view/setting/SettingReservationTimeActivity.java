/*
 * Shows a list of reservation times from the setting_reservation_time string array under a
 * close-style title, for the date passed in the "DEPARTURE_DATE" extra. onCreate sets the layout,
 * reads the date and builds ReservationTimeViews. initHelpers then fills an adapter and attaches
 * it, with a DepartureDateItemClickListener, to the holder's list view.
 */
package com.renbevan.renbevan.view.setting;

import android.os.Bundle;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.view.common.BaseActivity;

public class SettingReservationTimeActivity extends BaseActivity {

    ReservationTimeViews timeListHolder;

    private ReservationTimeAdapter timeAdapter;

    /**
     * Null when the DEPARTURE_DATE extra is missing.
     */
    String departureDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        super.setContentView(R.layout.fragment_reservation_product);

        departureDate = getIntent().getStringExtra("DEPARTURE_DATE");

        // Built before initHelpers, which reads its listView.
        timeListHolder = new ReservationTimeViews(this, this);

        initHelpers(savedInstanceState);
    }

    protected void initHelpers(Bundle savedInstanceState) {
        super.setTitleWithClose(getResources().getString(R.string.title_time_setting));

        timeAdapter = new ReservationTimeAdapter(this, this, R.layout.item_enum_list);

        timeAdapter.addAll(getResources().getStringArray(R.array.setting_reservation_time));

        timeListHolder.listView.setAdapter(timeAdapter);

        timeListHolder.listView.setOnItemClickListener(new DepartureDateItemClickListener(this));
    }

    @Override
    public void onSessionEnd() {
    }
}
