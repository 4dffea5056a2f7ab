/*
 * Click handler that keeps a reference to the cart fragment but does nothing when clicked.
 */
package com.renbevan.renbevan.view.cart;

import android.view.View;

class CartIgnoreClickListener implements View.OnClickListener {
    final CartFragment fragment;

    CartIgnoreClickListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Intentionally left blank.
    }
}
