/*
 * Cancel-button listener for the reservation agreement dialog in PassRsvMainFragment; its click
 * handler takes no action.
 */
package com.renbevan.renbevan.view.pass;

import android.view.View;

class CancelClickListener3 implements View.OnClickListener {
    final PassRsvMainFragment fragment;

    CancelClickListener3(PassRsvMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

    }
}
