/*
 * Starts a request based on the owner's first amount, fetching the ticket price when that amount
 * is 0 and the detail view otherwise, then shows the shared progress dialog; an empty amountList
 * throws.
 */
package com.renbevan.renbevan.view.reservation;

import app.dialog.ProgressDialogManager;

import android.view.View;

class ToggleViewClickListener implements View.OnClickListener {
    final ReservationResultFragment owner;

    ToggleViewClickListener(ReservationResultFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        int amount = this.owner.amountList.get(0);
        if (amount == 0) {
            this.owner.requestTicketPrice();
        } else {
            this.owner.requestDetailView();
        }

        ProgressDialogManager.getInstance().show(this.owner.getContext());
    }
}
