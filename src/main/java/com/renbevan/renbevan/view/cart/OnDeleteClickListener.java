package com.renbevan.renbevan.view.cart;

/**
 * Callback the adapter fires with a row's position when its cancel button is clicked.
 */
public interface OnDeleteClickListener {
    void onClick(int position);
}
