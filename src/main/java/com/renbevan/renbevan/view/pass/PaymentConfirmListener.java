/*
 * Confirm listener for the device-number consent dialog shown by PassRsvMainFragment: it saves the
 * consent flag, so later reservations skip the dialog, then pushes the payment screen with the
 * prepared request and bundle.
 */
package com.renbevan.renbevan.view.pass;

import android.os.Bundle;
import android.view.View;

import com.renbevan.renbevan.dao.payment.PassPaymentDao;
import com.renbevan.renbevan.util.AppPreferences;
import com.renbevan.renbevan.view.payment.PaymentMainFragment;

class PaymentConfirmListener implements View.OnClickListener {
    final PassRsvMainFragment fragment;
    /**
     * Built in onTaskComplete from the reservation response and held unchanged until the click.
     */
    private final PassPaymentDao.PassPaymentRequest request;
    private final Bundle bundle;

    PaymentConfirmListener(PassRsvMainFragment fragment, PassPaymentDao.PassPaymentRequest request, Bundle bundle) {
        this.fragment = fragment;
        this.request = request;
        this.bundle = bundle;
    }

    @Override
    public void onClick(View view) {
        AppPreferences.setKeepAgree(true);
        fragment.pushScreen(PaymentMainFragment.newInstance(request, bundle));
    }
}
