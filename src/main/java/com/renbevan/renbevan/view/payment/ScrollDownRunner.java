/*
 * Runnable that scrolls the given ScrollView all the way down by calling fullScroll with
 * FOCUS_DOWN.
 */
package com.renbevan.renbevan.view.payment;

import android.view.View;
import android.widget.ScrollView;

class ScrollDownRunner implements Runnable {

    private final ScrollView scrollView;
    final PointRenbevanScrollListener fragment;

    ScrollDownRunner(PointRenbevanScrollListener fragment, ScrollView scrollView) {
        this.fragment = fragment;
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
