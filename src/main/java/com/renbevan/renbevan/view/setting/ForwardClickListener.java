/*
 * Click handler that navigates back by calling goBack on the fragment held by its
 * SaveReservationRunnable owner.
 */
package com.renbevan.renbevan.view.setting;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {

    final SaveReservationRunnable owner;

    ForwardClickListener(SaveReservationRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.fragment.goBack();
    }
}
