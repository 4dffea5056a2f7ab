/*
 * Runnable that starts a frame animation when it runs; the adapter posts it with a delay so that
 * the security image's AnimationDrawable begins after getView has returned.
 */
package com.renbevan.renbevan.view.ticket;

import android.graphics.drawable.AnimationDrawable;

class AnimationStarter2 implements Runnable {
    private final AnimationDrawable drawable;
    final TicketDetailAdapter2 adapter;

    /**
     * setup animation.
     * 
     * @param adapter
     * @param drawable
     */
    AnimationStarter2(TicketDetailAdapter2 adapter, AnimationDrawable drawable) {
        this.adapter = adapter;
        this.drawable = drawable;
    }

    /**
     * run animation.
     */
    @Override
    public void run() {
        drawable.start();
    }
}
