/*
 * Click handler that calls goBack on its SelectCarFragment. The fragment passes it to the message
 * shown when no car layout is returned.
 */
package com.renbevan.renbevan.view.reservation;

import android.view.View;

class BackToSelectListener implements View.OnClickListener {

    final SelectCarFragment fragment;

    BackToSelectListener(SelectCarFragment selectCarFragment) {
        fragment = selectCarFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.goBack();
    }
}
