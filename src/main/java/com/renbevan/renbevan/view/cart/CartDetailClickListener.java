/*
 * Row listener for the adapter's detail button. It captures the row position at bind time and
 * forwards it to the adapter's detailListener on click.
 */
package com.renbevan.renbevan.view.cart;

import android.view.View;

class CartDetailClickListener implements View.OnClickListener {

    private final int position;
    final CartListAdapter adapter;

    CartDetailClickListener(CartListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // detailListener comes from setOnDetailClickListener; if it was never set, this call
        // throws NullPointerException.
        adapter.detailListener.onClick(position);
    }
}
