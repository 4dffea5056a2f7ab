/*
 * Holds the widgets of the Woorimoa point screen, found by id in the Activity given as the second
 * argument. They cover the total, a card number split over four fields, expiry, password, usable
 * points and the amount to use. The first argument is kept as the owning PointWoorimoaActivity.
 */
package com.renbevan.renbevan.view.payment;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.renbevan.renbevan.R;

class PointWoorimoaViewHolder{

    final PointWoorimoaActivity activity;
    TextView totalAmountText;
    /**
     * The four card number groups, in entry order.
     */
    EditText cardNum1Edit, cardNum2Edit, cardNum3Edit, cardNum4Edit;
    EditText monthEdit;
    EditText yearEdit;
    EditText passwordEdit;
    EditText usePointEdit;
    TextView enablePointText;


    public PointWoorimoaViewHolder(PointWoorimoaActivity view, Activity activity) {
        this.activity = view;
        this.totalAmountText = (TextView) activity.findViewById(R.id.point_woorimoa_txt_total_amount);
        this.cardNum1Edit = (EditText) activity.findViewById(R.id.point_woorimoa_etx_card_num1);
        this.cardNum2Edit = (EditText) activity.findViewById(R.id.point_woorimoa_etx_card_num2);
        this.cardNum3Edit = (EditText) activity.findViewById(R.id.point_woorimoa_etx_card_num3);
        this.cardNum4Edit = (EditText) activity.findViewById(R.id.point_woorimoa_etx_card_num4);
        this.monthEdit = (EditText) activity.findViewById(R.id.point_woorimoa_etx_month);
        this.yearEdit = (EditText) activity.findViewById(R.id.point_woorimoa_etx_year);
        this.passwordEdit = (EditText) activity.findViewById(R.id.point_woorimoa_etx_password);
        this.usePointEdit = (EditText) activity.findViewById(R.id.point_woorimoa_etx_use_point);
        this.enablePointText = (TextView) activity.findViewById(R.id.point_woorimoa_txt_enable_point);
    }
}
