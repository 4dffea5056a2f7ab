/*
 * Click listener that calls goBack on the screen fragment it was built with, whatever view it is
 * attached to.
 */
package com.renbevan.renbevan.view.common;

import android.view.View;

class FragmentActionClickListener implements View.OnClickListener {
    final BaseScreenFragment fragment;

    FragmentActionClickListener(BaseScreenFragment baseScreenFragment) {
        this.fragment = baseScreenFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.goBack();
    }
}
