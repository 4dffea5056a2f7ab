/*
 * Click handler that stores the keep-agree preference as true, then has the cart fragment show its
 * agreement dialog.
 */
package com.renbevan.renbevan.view.cart;

import android.view.View;

import com.renbevan.renbevan.util.AppPreferences;

class CartLoginClickListener implements View.OnClickListener {
    final CartFragment fragment;

    CartLoginClickListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AppPreferences.setKeepAgree(true);
        fragment.showAgreementDialog();
    }
}
