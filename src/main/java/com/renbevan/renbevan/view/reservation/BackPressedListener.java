/*
 * Click handler that asks the SelectCarFragment's main activity to run its back-press handling
 * when the view is clicked.
 */
package com.renbevan.renbevan.view.reservation;

import android.view.View;

class BackPressedListener implements View.OnClickListener {

    final SelectCarFragment fragment;

    BackPressedListener(SelectCarFragment selectCarFragment) {
        fragment = selectCarFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getMainActivity().onBackPressed();
    }
}
