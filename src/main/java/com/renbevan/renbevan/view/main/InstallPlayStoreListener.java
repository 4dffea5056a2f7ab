/*
 * Yes-button listener for the mobile fax install prompt. It opens the store page, returns the main
 * activity to home, and then closes the slide menu.
 */
package com.renbevan.renbevan.view.main;

import android.view.View;

class InstallPlayStoreListener implements View.OnClickListener {
    final SlideMenuFragment fragment;

    InstallPlayStoreListener(SlideMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openPlayStore();
        fragment.getMainActivity().clearFragmentStack();
        fragment.getMainActivity().closeSlideMenu();
    }
}
