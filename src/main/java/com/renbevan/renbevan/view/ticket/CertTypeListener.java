/*
 * Passes each checked change of the certification type group to the fragment, which then relabels
 * and clears the number field.
 */
package com.renbevan.renbevan.view.ticket;

import android.widget.RadioGroup;

class CertTypeListener implements RadioGroup.OnCheckedChangeListener {

    final TicketPresentFragment2 fragment;

    CertTypeListener(TicketPresentFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        fragment.onCertTypeChanged(checkedId);
    }
}
