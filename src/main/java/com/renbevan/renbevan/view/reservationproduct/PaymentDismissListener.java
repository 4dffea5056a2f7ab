/*
 * Dismiss handler for that dialog. It does nothing, so no preference is stored and no screen
 * opens.
 */
package com.renbevan.renbevan.view.reservationproduct;

import android.view.View;

class PaymentDismissListener implements View.OnClickListener {
    final ProductDetailFragment fragment;

    PaymentDismissListener(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Intentionally left blank.
    }
}
