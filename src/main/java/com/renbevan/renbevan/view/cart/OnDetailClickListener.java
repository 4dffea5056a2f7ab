package com.renbevan.renbevan.view.cart;

/**
 * Callback the adapter fires with a row's position when its detail button is clicked.
 */
public interface OnDetailClickListener {
    void onClick(int position);
}
