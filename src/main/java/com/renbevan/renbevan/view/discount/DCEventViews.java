/*
 * Holds the two views of the DCEventActivity layout: a text view for the event list and an input
 * for a discount number. Both are looked up once when the object is built.
 */
package com.renbevan.renbevan.view.discount;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.renbevan.renbevan.R;

/**
 * UI component for DCEventActivity.
 */
class DCEventViews
{
    final DCEventActivity activity;

    TextView eventList;
    EditText dcNumber;

    public DCEventViews(DCEventActivity activity, Activity root)
    {
        this.activity = activity;
        eventList = (TextView) root.findViewById(R.id.dc_event_txt_event_list);
        dcNumber = (EditText) root.findViewById(R.id.dc_event_etx_dc_number);
    }
}
