/*
 * Launches DiscountActivity for one of the owner's two journeys. The clicked view's tag picks
 * which one, and the matching PNR number and journey info go into the intent as extras.
 */
package com.renbevan.renbevan.view.reservation;

import android.content.Intent;
import android.view.View;

import com.renbevan.renbevan.view.discount.DiscountActivity;

import java.io.Serializable;

class DiscountActivityClickListener implements View.OnClickListener {
    final ReservationResultFragment owner;

    DiscountActivityClickListener(ReservationResultFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.owner.getContext(), DiscountActivity.class);
        // The tag must be an Integer; a null tag throws on unboxing.
        int position = (Integer)view.getTag();
        // Tag 1 selects index 0; any other tag, for example 2, selects index 1, so pnrNumbers and
        // jrnyInfoLists need two entries for that case.
        if (position == 1) {
            intent.putExtra("pnr_no", this.owner.pnrNumbers[0]);
            Serializable seatInfo = (Serializable)this.owner.jrnyInfoLists.get(0);
            intent.putExtra("dc_seat_info", seatInfo);
        } else {
            intent.putExtra("pnr_no", this.owner.pnrNumbers[1]);
            Serializable seatInfo = (Serializable)this.owner.jrnyInfoLists.get(1);
            intent.putExtra("dc_seat_info", seatInfo);
        }

        // The raw tag is also passed on so the activity knows which journey it was opened for.
        intent.putExtra("ply_position", (Integer) view.getTag());
        // The result returns through the owner's main screen under request code 6001.
        this.owner.startActivityForResultFromMain(intent, 6001);
    }
}
