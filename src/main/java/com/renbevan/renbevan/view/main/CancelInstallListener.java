/*
 * Click listener whose click takes no action; it only keeps a reference to the slide menu
 * fragment.
 */
package com.renbevan.renbevan.view.main;

import android.view.View;

class CancelInstallListener implements View.OnClickListener {
    final SlideMenuFragment fragment;

    CancelInstallListener(SlideMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
