/*
 * Shows a list of strings passed in the intent, with the title chosen by which known extra key is
 * present. The row from "selected_position" is marked. initHelpers reads the extras into items and
 * selectedPosition, then hands both to CommonListAdapter and attaches the item click listener.
 * onCreate must create the view holder before initHelpers, which uses its list view.
 */
package com.renbevan.renbevan.view.common;

import android.os.Bundle;

import com.renbevan.renbevan.R;

import java.util.ArrayList;

/**
 * 인텐트로 전달된 문자열 목록을 보여주고 항목을 선택하는 공통 목록 화면
 */

public class CommonListActivity extends BaseActivity {

    private CommonListHolder binding;

    CommonListAdapter adapter;

    /**
     * Filled from whichever known list key is found; it stays null when none is present and is
     * passed to the adapter as it is.
     */
    private ArrayList<?> items;

    private int selectedPosition;

    @Override
    public void onSessionEnd() {
    }

    protected void initHelpers(Bundle savedInstanceState) {
        if (getIntent() != null) {
            // getExtras() must not be null here. If several known list keys are present, the one
            // visited last sets the title and the items.
            for (String key : getIntent().getExtras().keySet()) {
                if ("passenger_list".equals(key)) {
                    setTitleWithClose(getResources().getString(R.string.title_passenger_type));
                    items = getIntent().getStringArrayListExtra("passenger_list");
                } else if ("period_date_list".equals(key)) {
                    setTitleWithClose(getResources().getString(R.string.title_use_period));
                    items = getIntent().getStringArrayListExtra("period_date_list");
                } else if ("start_date_list".equals(key)) {
                    setTitleWithClose(getResources().getString(R.string.title_start_period));
                    items = getIntent().getStringArrayListExtra("start_date_list");
                } else if ("station_list".equals(key)) {
                    setTitleWithClose(getResources().getString(R.string.title_station));
                    items = getIntent().getStringArrayListExtra("station_list");
                } else if ("favorite_card_list".equals(key)) {
                    setTitleWithClose(getResources().getString(R.string.title_favorite_card));
                    items = getIntent().getStringArrayListExtra("favorite_card_list");
                } else if ("dc_event_list".equals(key)) {
                    setTitleWithClose(getResources().getString(R.string.title_dc_event));
                    items = getIntent().getStringArrayListExtra("dc_event_list");
                }
                // Read on every loop pass with the same result; it defaults to row 0 when absent.
                selectedPosition = getIntent().getIntExtra("selected_position", 0);
            }
        }
        adapter = new CommonListAdapter(this, items, selectedPosition);
        binding.listView.setAdapter(adapter);
        binding.listView.setOnItemClickListener(new CommonListItemClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: layout, then holder, then initHelpers.
        setContentView(R.layout.activity_common_list);
        binding = new CommonListHolder(this, this);
        initHelpers(savedInstanceState);
        onSessionEnd();
    }
}
