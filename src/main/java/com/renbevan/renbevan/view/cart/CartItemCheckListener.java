/*
 * Row checkbox listener: flips the bound item's check flag, then passes the position to the
 * adapter's checkListener, which in CartFragment toggles checkStates and recomputes the total.
 */
package com.renbevan.renbevan.view.cart;

import android.view.View;

class CartItemCheckListener implements View.OnClickListener {

    private final int position;
    final CartListAdapter adapter;

    CartItemCheckListener(CartListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(adapter.getItem(position).isCheck()) {
            adapter.getItem(position).setCheck(false);
        } else {
            adapter.getItem(position).setCheck(true);
        }
        adapter.checkListener.onCheckChanged(position);
    }
}
