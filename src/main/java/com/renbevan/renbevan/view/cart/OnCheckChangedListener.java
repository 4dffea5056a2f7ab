package com.renbevan.renbevan.view.cart;

/**
 * Callback the adapter fires with a row's position after its check flag flips.
 */
public interface OnCheckChangedListener {
    void onCheckChanged(int position);
}
