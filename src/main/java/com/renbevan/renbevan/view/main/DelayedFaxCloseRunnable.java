/*
 * Runnable that asks the fragment's main activity to close the slide menu; onClick posts it with a
 * delay.
 */
package com.renbevan.renbevan.view.main;

class DelayedFaxCloseRunnable implements Runnable {
    final SlideMenuFragment fragment;

    DelayedFaxCloseRunnable(SlideMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.getMainActivity().closeSlideMenu();
    }
}
