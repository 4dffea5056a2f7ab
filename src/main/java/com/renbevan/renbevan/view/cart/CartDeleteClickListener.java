/*
 * Row listener for the adapter's cancel button. It captures the row position when getView binds
 * the row, and on click forwards that position to the adapter's deleteListener.
 */
package com.renbevan.renbevan.view.cart;

import android.view.View;

class CartDeleteClickListener implements View.OnClickListener {

    private final int position;
    final CartListAdapter adapter;

    CartDeleteClickListener(CartListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // deleteListener is whatever setOnDeleteClickListener stored; if it was never set, this
        // call throws NullPointerException.
        adapter.deleteListener.onClick(position);
    }
}
