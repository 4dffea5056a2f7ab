/*
 * Reacts to taps on the eight discount radio buttons of DiscountActivity for the passenger at the
 * activity's selectedIndex. Some options apply at once through applyDiscountRadio. Others call
 * checkRadio and then open another screen or show a message instead.
 */
package com.renbevan.renbevan.view.discount;

import android.view.View;

import app.dialog.AlertDialogs;
import com.renbevan.renbevan.R;

/**
 * Change selected discount.
 */
class RadioClickListener implements View.OnClickListener
{
    final DiscountActivity activity;

    RadioClickListener(DiscountActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            // Options 1, 4 and 5 need no further input and are applied directly with the tapped
            // button's ID.
            case R.id.discount_radio_1:
                this.activity.applyDiscountRadio(view.getId(), activity.selectedIndex);
                break;

            // Option 2 calls checkRadio and opens the merit screen with the activity's
            // departureDate. No discount is applied here.
            case R.id.discount_radio_2:
                this.activity.checkRadio(activity.selectedIndex);
                this.activity.openMeritActivity(activity.departureDate);
                break;

            case R.id.discount_radio_3:
                // Option 3 is applied only when hasMeritSelected returns true. Otherwise
                // checkRadio runs and the dc_merit_message string is shown.
                if (activity.hasMeritSelected())
                {
                    this.activity.applyDiscountRadio(view.getId(), activity.selectedIndex);
                }
                else
                {
                    this.activity.checkRadio(activity.selectedIndex);
                    AlertDialogs.showMessage(activity, activity.getResources().getString(R.string.dc_merit_message));
                }
                break;

            case R.id.discount_radio_4:
                this.activity.applyDiscountRadio(view.getId(), activity.selectedIndex);
                break;

            case R.id.discount_radio_5:
                this.activity.applyDiscountRadio(view.getId(), activity.selectedIndex);
                break;

            // Options 6, 7 and 8 each call checkRadio and then open the event, delay or coupon
            // screen. This listener applies no discount for them.
            case R.id.discount_radio_6:
                this.activity.checkRadio(activity.selectedIndex);
                activity.openEventScreen();
                break;

            case R.id.discount_radio_7:
                this.activity.checkRadio(activity.selectedIndex);
                activity.openDelayScreen();
                break;

            case R.id.discount_radio_8:
                this.activity.checkRadio(activity.selectedIndex);
                activity.openCouponScreen();
                break;

            default:
                break;
        }
    }
}
