/*
 * Click listener whose click takes no action; it only keeps a reference to the slide menu
 * fragment.
 */
package com.renbevan.renbevan.view.main;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final SlideMenuFragment fragment;

    CancelClickListener(SlideMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
