/*
 * Handles a tap on a coupon row: when the host's useDefaultLayout flag is set, it tints the row
 * and returns that row's coupon number under "dc_number" with RESULT_OK, then closes the host
 * activity. DiscountActivity reads this extra when request code 6003 comes back.
 */
package com.renbevan.renbevan.view.discount;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.renbevan.renbevan.R;

class CouponItemClickListener implements OnItemClickListener {
    final DCCouponActivity activity;

    CouponItemClickListener(DCCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // When the flag is false, the tap does nothing: no tint, no result, and the activity stays
        // open.
        if (activity.useDefaultLayout) {
            view.findViewById(R.id.item_dc_coupon_layout_bg).setBackgroundColor(Color.parseColor("#e7f1ff"));
            // The position is used directly as an adapter index, so rows map one-to-one to adapter
            // items.
            String cpnNo = activity.adapter.getItem(position).getH_cpn_no();
            Intent intent = new Intent();
            intent.putExtra("dc_number", cpnNo);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
