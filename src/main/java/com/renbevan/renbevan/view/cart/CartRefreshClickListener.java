package com.renbevan.renbevan.view.cart;

import android.view.View;

/**
 * Delegates entirely to the fragment's requestCancelCheck; no state is touched here.
 */
class CartRefreshClickListener implements View.OnClickListener {
    final CartFragment fragment;

    CartRefreshClickListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.requestCancelCheck();
    }
}
