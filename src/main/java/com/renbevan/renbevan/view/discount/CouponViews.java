/*
 * Looks up the coupon screen's widgets once from the host activity and keeps them in
 * package-visible fields for DCCouponActivity to use. The host must already have its content view
 * set when this is constructed. If the layout lacks one of these ids, findViewById returns null
 * and that field stays null.
 */
package com.renbevan.renbevan.view.discount;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renbevan.renbevan.R;

class CouponViews {
    /**
     * Back-reference to the coupon activity, kept alongside the view references.
     */
    final DCCouponActivity activity;

    ViewGroup mainLayout;
    ViewGroup listLayout;
    EditText numberEdit;
    EditText passwordEdit;
    ListView listView;
    ViewGroup registerLayout;
    ViewGroup noneLayout;
    TextView selectMessage;

    /**
     * Takes the host separately from the coupon activity so that lookups run against whichever
     * Activity holds the inflated layout.
     */
    public CouponViews(DCCouponActivity activity, Activity host) {
        this.activity = activity;

        mainLayout = (ViewGroup) host.findViewById(R.id.dc_coupon_layout_main);
        listLayout = (ViewGroup) host.findViewById(R.id.dc_coupon_layout_list_main);

        numberEdit = (EditText) host.findViewById(R.id.dc_coupon_etx_coupon_number);
        passwordEdit = (EditText) host.findViewById(R.id.dc_coupon_etx_coupon_password);

        listView = (ListView) host.findViewById(R.id.dc_coupon_listview);
        registerLayout = (ViewGroup) host.findViewById(R.id.dc_coupon_layout_register);
        noneLayout = (ViewGroup) host.findViewById(R.id.dc_coupon_layout_none);
        selectMessage = (TextView) host.findViewById(R.id.dc_coupon_txt_select_message);
    }
}
