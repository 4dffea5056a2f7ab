/*
 * Runnable that starts the given frame animation when run; the pass detail adapter posts it with a
 * delay after setting a row's background.
 */
package com.renbevan.renbevan.view.ticket;

import android.graphics.drawable.AnimationDrawable;

class AnimationStarter implements Runnable {

    final TicketPassDetailAdapter adapter;
    private final AnimationDrawable drawable;

    AnimationStarter(TicketPassDetailAdapter adapter, AnimationDrawable drawable) {
        this.adapter = adapter;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        drawable.start();
    }
}
