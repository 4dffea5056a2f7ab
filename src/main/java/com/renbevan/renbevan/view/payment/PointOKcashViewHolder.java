/*
 * Holds the widgets of the OKcash point screen, each found by id in the Activity given as the
 * second argument. The first argument is kept as the owning PointOKcashActivity for code that
 * works with these fields.
 */
package com.renbevan.renbevan.view.payment;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.renbevan.renbevan.R;

class PointOKcashViewHolder {

    final PointOKcashActivity activity;
    TextView totalAmountText;
    EditText phoneNumEdit;
    EditText certifyNumEdit;
    TextView enablePointText;
    EditText usePointEdit;

    public PointOKcashViewHolder(PointOKcashActivity view, Activity activity) {
        this.activity = view;
        this.totalAmountText = (TextView) activity.findViewById(R.id.point_cashbag_txt_total_amount);
        this.phoneNumEdit = (EditText) activity.findViewById(R.id.point_cashbag_etx_phone_num);
        this.certifyNumEdit = (EditText) activity.findViewById(R.id.point_cashbag_etx_certify_num);
        this.enablePointText = (TextView) activity.findViewById(R.id.point_cashbag_txt_enable_point);
        this.usePointEdit = (EditText) activity.findViewById(R.id.point_cashbag_etx_use_point);
    }
}
