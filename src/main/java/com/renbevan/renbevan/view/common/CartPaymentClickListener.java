/*
 * Acts as the agree button of the consent dialog that CommonWebFragment shows before payment. It
 * records consent and then opens the payment screen with the request and bundle captured at
 * construction.
 */
package com.renbevan.renbevan.view.common;

import android.os.Bundle;
import android.view.View;

import com.renbevan.renbevan.dao.payment.CartPaymentDao;
import com.renbevan.renbevan.util.AppPreferences;
import com.renbevan.renbevan.view.payment.PaymentMainFragment;

class CartPaymentClickListener implements View.OnClickListener {
    private final Bundle bundle;
    final CommonWebFragment fragment;
    private final CartPaymentDao.CartPaymentRequest request;

    CartPaymentClickListener(CommonWebFragment commonWebFragment, CartPaymentDao.CartPaymentRequest cartPaymentRequest, Bundle bundle2) {
        this.fragment = commonWebFragment;
        this.request = cartPaymentRequest;
        this.bundle = bundle2;
    }

    @Override
    public void onClick(View view) {
        // Stored before opening the screen. CommonWebFragment.onTaskComplete checks isKeepAgree,
        // so later payments skip the consent dialog.
        AppPreferences.setKeepAgree(true);
        this.fragment.pushScreen(PaymentMainFragment.newInstance(this.request, this.bundle));
    }
}
