/*
 * Turns a tap on one of the nine passenger slot layouts of DiscountActivity into that activity's
 * selectedIndex. It then asks the activity to update seat selection, radio state and the shown
 * discount for the tapped view. State is shared by writing the activity's field directly.
 */
package com.renbevan.renbevan.view.discount;

import android.view.View;

import com.renbevan.renbevan.R;

/**
 * Changes the selected person when a person layout is clicked.
 */
class PersonClickListener implements View.OnClickListener
{
    final DiscountActivity activity;

    PersonClickListener(DiscountActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // Slots 1 to 9 map to indices 0 to 8, so discount_layout_person3 sets selectedIndex to 2.
        switch (view.getId())
        {
            case R.id.discount_layout_person1:
                activity.selectedIndex = 0;
                break;
            case R.id.discount_layout_person2:
                activity.selectedIndex = 1;
                break;
            case R.id.discount_layout_person3:
                activity.selectedIndex = 2;
                break;
            case R.id.discount_layout_person4:
                activity.selectedIndex = 3;
                break;
            case R.id.discount_layout_person5:
                activity.selectedIndex = 4;
                break;
            case R.id.discount_layout_person6:
                activity.selectedIndex = 5;
                break;
            case R.id.discount_layout_person7:
                activity.selectedIndex = 6;
                break;
            case R.id.discount_layout_person8:
                activity.selectedIndex = 7;
                break;
            case R.id.discount_layout_person9:
                activity.selectedIndex = 8;
                break;
            // An unknown view ID keeps the previous selectedIndex, but the three calls below still
            // run with that view.
            default:
                break;
        }

        // These run after selectedIndex is written, so any read of it inside them gets the tapped
        // slot.
        this.activity.selectSeat(view);
        this.activity.restoreRadio(view);
        this.activity.showSelectedDiscount(view);
    }
}
