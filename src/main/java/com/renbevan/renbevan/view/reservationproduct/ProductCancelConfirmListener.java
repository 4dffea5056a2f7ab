/*
 * Confirm handler that cancels the product, using the fragment's reservation number, gdSqno and
 * seqCount as filled in from the detail response.
 */
package com.renbevan.renbevan.view.reservationproduct;

import android.view.View;

class ProductCancelConfirmListener implements View.OnClickListener {
    final ProductDetailFragment fragment;

    ProductCancelConfirmListener(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.cancelProduct(fragment.reservationNo, fragment.gdSqno, fragment.seqCount);
    }
}
