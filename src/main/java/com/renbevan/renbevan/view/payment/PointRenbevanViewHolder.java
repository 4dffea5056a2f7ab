/*
 * Holds the widgets of the Renbevan point screen, found by id in the Activity given as the second
 * argument. They cover the total, both point balances, the usable points and the amount to use.
 * The first argument is kept as the owning PointRenbevanActivity.
 */
package com.renbevan.renbevan.view.payment;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.renbevan.renbevan.R;

class PointRenbevanViewHolder {

    final PointRenbevanActivity activity;
    TextView totalAmountText;
    TextView renbevanPointText;
    TextView railplusPointText;
    TextView enablePointText;
    EditText usePointEdit;

    public PointRenbevanViewHolder(PointRenbevanActivity view, Activity activity) {
        this.activity = view;
        this.totalAmountText = (TextView) activity.findViewById(R.id.point_renbevan_txt_total_amount);
        this.renbevanPointText = (TextView) activity.findViewById(R.id.point_renbevan_txt_renbevan_point);
        this.railplusPointText = (TextView) activity.findViewById(R.id.point_renbevan_txt_railplus_point);
        this.enablePointText = (TextView) activity.findViewById(R.id.point_renbevan_txt_enable_point);
        this.usePointEdit = (EditText) activity.findViewById(R.id.point_renbevan_etx_use_point);
    }
}
