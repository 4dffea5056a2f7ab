/*
 * Runnable that asks the fragment's main activity to close the slide menu; posted 500 ms after
 * login starts.
 */
package com.renbevan.renbevan.view.main;

class DelayedMenuRunnable implements Runnable {
    final SlideMenuFragment fragment;

    DelayedMenuRunnable(SlideMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.getMainActivity().closeSlideMenu();
    }
}
