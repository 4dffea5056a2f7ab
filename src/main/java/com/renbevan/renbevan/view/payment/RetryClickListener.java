/*
 * Dismiss handler for the task error dialog in CardPaymentFragment; it pops one back-stack entry.
 */
package com.renbevan.renbevan.view.payment;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final CardPaymentFragment fragment;

    RetryClickListener(CardPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        fragment.popBackStackCount(1);
    }
}
