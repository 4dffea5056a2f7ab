/*
 * Button handler for the error message. It closes the detail screen rather than repeating the
 * request.
 */
package com.renbevan.renbevan.view.reservationproduct;

import android.view.View;

class ProductDetailRetryListener implements View.OnClickListener {
    final ProductDetailFragment fragment;

    ProductDetailRetryListener(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.goBack();
    }
}
