/*
 * Passes each checked change of a radio group to the fragment's goToPayment, along with the id of
 * the newly checked button.
 */
package com.renbevan.renbevan.view.ticket;

import android.widget.RadioGroup;

class CertMethodListener implements RadioGroup.OnCheckedChangeListener {

    final TicketPresentFragment2 fragment;

    CertMethodListener(TicketPresentFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        fragment.goToPayment(checkedId);
    }
}
