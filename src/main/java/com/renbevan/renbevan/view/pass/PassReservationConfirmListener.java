/*
 * Confirm-button listener for the reservation agreement dialog; a click calls
 * PassRsvMainFragment.requestReservation, which sends the reservation request built from the
 * current selections.
 */
package com.renbevan.renbevan.view.pass;

import android.view.View;

class PassReservationConfirmListener implements View.OnClickListener {
    final PassRsvMainFragment fragment;

    PassReservationConfirmListener(PassRsvMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.requestReservation();
    }
}
