/*
 * Click listener passed as the "아니오" handler of CartFragment's cancel confirm dialog; its onClick
 * body is empty.
 */
package com.renbevan.renbevan.view.cart;

import android.view.View;

class CancelDialogNoListener implements View.OnClickListener {
    final CartFragment fragment;

    CancelDialogNoListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

    }
}
