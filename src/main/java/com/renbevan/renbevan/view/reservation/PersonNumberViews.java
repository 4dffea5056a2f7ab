/*
 * Holds references to the passenger-count screen's views, each looked up once in the constructor
 * from the given Activity. Each passenger kind has a layout and a count field. The numbered ids
 * count0 to count5 map to teen, adult, child, senior, high disability and low disability, in that
 * order.
 */
package com.renbevan.renbevan.view.reservation;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.renbevan.renbevan.R;

class PersonNumberViews {

    final PersonNumberActivity activity;

    TextView totalText;

    TextView selectMsgText;

    ViewGroup teenLayout;
    // 일반
    ViewGroup adultLayout;
    // 어린이
    ViewGroup childLayout;
    ViewGroup seniorLayout;
    ViewGroup highDisableLayout;
    ViewGroup lowDisableLayout;

    EditText teenCountField;
    EditText adultCountField;
    EditText childCountField;
    EditText seniorCountField;
    EditText highDisableCountField;
    EditText lowDisableCountField;

    TextView titleText;

    /**
     * The context must already have its content view set, because Activity.findViewById searches
     * that view and returns null for ids it does not contain. Each cast assumes the id names a
     * view of that type; otherwise a ClassCastException is thrown.
     */
    public PersonNumberViews(PersonNumberActivity activity, Activity context) {
        this.activity = activity;
        this.totalText = (TextView) context.findViewById(R.id.person_number_textview_total);
        this.selectMsgText = (TextView) context.findViewById(R.id.person_number_txt_select_msg);
        this.teenLayout = (ViewGroup) context.findViewById(R.id.person_number_layout_teen);
        this.adultLayout = (ViewGroup) context.findViewById(R.id.person_number_layout_adult);
        this.childLayout = (ViewGroup) context.findViewById(R.id.person_number_layout_child);
        this.seniorLayout = (ViewGroup) context.findViewById(R.id.person_number_layout_senior);
        this.highDisableLayout = (ViewGroup) context.findViewById(R.id.person_number_layout_high_disable);
        this.lowDisableLayout = (ViewGroup) context.findViewById(R.id.person_number_layout_low_disable);
        this.teenCountField = (EditText) context.findViewById(R.id.person_number_textView_count0);
        this.adultCountField = (EditText) context.findViewById(R.id.person_number_textView_count1);
        this.childCountField = (EditText) context.findViewById(R.id.person_number_textView_count2);
        this.seniorCountField = (EditText) context.findViewById(R.id.person_number_textView_count3);
        this.highDisableCountField = (EditText) context.findViewById(R.id.person_number_textView_count4);
        this.lowDisableCountField = (EditText) context.findViewById(R.id.person_number_textView_count5);
        this.titleText = (TextView) context.findViewById(R.id.person_number_textView_title1);
    }

}
