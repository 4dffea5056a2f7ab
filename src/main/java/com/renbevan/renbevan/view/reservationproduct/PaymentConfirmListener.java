/*
 * Confirm handler for the agreement dialog shown before payment. It stores the keep-agree
 * preference as true, then opens the payment screen with the request and bundle that
 * ProductDetailFragment.payCart prepared.
 */
package com.renbevan.renbevan.view.reservationproduct;

import android.os.Bundle;
import android.view.View;

import com.renbevan.renbevan.dao.payment.CartPaymentDao;
import com.renbevan.renbevan.util.AppPreferences;
import com.renbevan.renbevan.view.payment.PaymentMainFragment;

class PaymentConfirmListener implements View.OnClickListener {
    final ProductDetailFragment fragment;
    private final CartPaymentDao.CartPaymentRequest paymentReq;
    private final Bundle param;

    PaymentConfirmListener(ProductDetailFragment fragment, CartPaymentDao.CartPaymentRequest paymentReq, Bundle param) {
        this.fragment = fragment;
        this.paymentReq = paymentReq;
        this.param = param;
    }

    @Override
    public void onClick(View view) {
        AppPreferences.setKeepAgree(true);
        fragment.pushScreen(PaymentMainFragment.newInstance(paymentReq, param));
    }
}
