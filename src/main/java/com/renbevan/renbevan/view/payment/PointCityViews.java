/*
 * Binds the City point screen's widgets, looked up from the given host activity's content: a
 * total-amount text, a card number split across four fields, month and year fields, and a text for
 * the usable points.
 */
package com.renbevan.renbevan.view.payment;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.renbevan.renbevan.R;

class PointCityViews {
    final PointCityActivity activity;
    TextView totalAmountText;
    EditText cardNum1Edit;
    EditText cardNum2Edit;
    EditText cardNum3Edit;
    EditText cardNum4Edit;
    EditText monthEdit;
    EditText yearEdit;
    TextView enablePointText;

    /**
     * The lookups use hostActivity, so it must already have its layout set when this is built.
     */
    public PointCityViews(PointCityActivity pPointCityActivity, Activity hostActivity) {
        this.activity = pPointCityActivity;
        totalAmountText = hostActivity.findViewById(R.id.point_city_txt_total_amount);
        cardNum1Edit = hostActivity.findViewById(R.id.point_city_etx_card_num1);
        cardNum2Edit = hostActivity.findViewById(R.id.point_city_etx_card_num2);
        cardNum3Edit = hostActivity.findViewById(R.id.point_city_etx_card_num3);
        cardNum4Edit = hostActivity.findViewById(R.id.point_city_etx_card_num4);
        monthEdit = hostActivity.findViewById(R.id.point_city_etx_month);
        yearEdit = hostActivity.findViewById(R.id.point_city_etx_year);
        enablePointText = hostActivity.findViewById(R.id.point_city_txt_enable_point);
    }
}
