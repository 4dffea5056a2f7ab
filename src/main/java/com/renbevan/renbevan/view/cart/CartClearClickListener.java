/*
 * Click handler that empties the cart fragment's adapter and then has the fragment request the
 * cart list again.
 */
package com.renbevan.renbevan.view.cart;

import android.view.View;

class CartClearClickListener implements View.OnClickListener {
    final CartFragment fragment;

    CartClearClickListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.adapter.clear();
        fragment.requestCartList();
    }
}
