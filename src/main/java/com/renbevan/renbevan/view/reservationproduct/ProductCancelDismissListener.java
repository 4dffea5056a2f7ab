/*
 * Dismiss handler for the cancel dialog. It does nothing, so the reservation and the detail screen
 * stay as they are.
 */
package com.renbevan.renbevan.view.reservationproduct;

import android.view.View;

class ProductCancelDismissListener implements View.OnClickListener {
    final ProductDetailFragment fragment;

    ProductCancelDismissListener(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Intentionally left blank.
    }
}
