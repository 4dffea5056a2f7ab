/*
 * Moves the banner pager forward one page with animation, then reposts itself on the fragment's
 * handler after slideDelay, repeating until stopSlideshow removes it.
 */
package com.renbevan.renbevan.view.main;

class MainSlideRunnable implements Runnable {
    final MainFragment fragment;

    MainSlideRunnable(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.views.bannerPager.setCurrentItem(fragment.views.bannerPager.getCurrentItem() + 1, true);
        fragment.handler.postDelayed(fragment.slideRunnable, fragment.slideDelay);
    }
}
