/*
 * Dialog click listener for a failed price fetch; clicking it calls goBack on the payment
 * fragment.
 */
package com.renbevan.renbevan.view.payment;

import android.view.View;

class PaymentRetryListener implements View.OnClickListener {
    final PaymentMainFragment fragment;

    PaymentRetryListener(PaymentMainFragment paymentMainFragment) {
        this.fragment = paymentMainFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.goBack();
    }
}
