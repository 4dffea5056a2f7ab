/*
 * Handles a tap on a coupon entry in DCDelayActivity: it marks the entry as chosen, hands the
 * discount number back as the activity's result and closes the activity.
 */
package com.renbevan.renbevan.view.discount;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;

/**
 * Returns the selected discount number to the caller.
 */
class ApplyCouponClickListener implements View.OnClickListener
{
    final DCDelayActivity activity;

    private final CheckBox checkBox;
    private final String dcNumber;

    ApplyCouponClickListener(DCDelayActivity activity, CheckBox checkBox, String dcNumber)
    {
        this.activity = activity;
        this.checkBox = checkBox;
        this.dcNumber = dcNumber;
    }

    @Override
    public void onClick(View v)
    {
        // The highlight and the check are applied just before finish(), so they show only while
        // the activity is closing.
        v.setBackgroundColor(Color.parseColor("#e7f1ff"));
        checkBox.setChecked(true);

        // Any caller that reads this result must use the same "dc_number" extra key.
        Intent returnData = new Intent();
        returnData.putExtra("dc_number", this.dcNumber);
        activity.setResult(Activity.RESULT_OK, returnData);
        activity.finish();
    }
}
