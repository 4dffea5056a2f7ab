/*
 * Accept action of the device-number consent dialog: it records consent in preferences so later
 * submits skip the dialog, then opens payment with the fragment's present request and the
 * recipient bundle.
 */
package com.renbevan.renbevan.view.ticket;

import android.os.Bundle;
import android.view.View;

import com.renbevan.renbevan.util.AppPreferences;
import com.renbevan.renbevan.view.payment.PaymentMainFragment;

class PaymentClickListener implements View.OnClickListener {

    final TicketPresentFragment2 fragment;
    private final Bundle bundle;

    PaymentClickListener(TicketPresentFragment2 fragment, Bundle bundle) {
        this.fragment = fragment;
        this.bundle = bundle;
    }

    @Override
    public void onClick(View v) {
        AppPreferences.setKeepAgree(true);
        fragment.pushScreen(PaymentMainFragment.newInstance(fragment.buildPresentRequest(), bundle));
    }
}
