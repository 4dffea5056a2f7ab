/*
 * Closes DCDelayActivity on a tap without setting any result of its own, unlike
 * ApplyCouponClickListener.
 */
package com.renbevan.renbevan.view.discount;

import android.view.View;

/**
 * Finish the activity when the button clicked.
 */
class FinishClickListener implements View.OnClickListener
{
    final DCDelayActivity activity;

    FinishClickListener(DCDelayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
