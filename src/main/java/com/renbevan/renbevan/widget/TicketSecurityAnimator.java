/*
 * Starts the frame animation that TicketView sets as the security image's background. TicketView
 * posts this runnable with a delay after setting that background.
 */
package com.renbevan.renbevan.widget;

import android.graphics.drawable.AnimationDrawable;

class TicketSecurityAnimator implements Runnable {

	final TicketView ticketView;

	TicketSecurityAnimator(TicketView ticketView) {
		this.ticketView = ticketView;
	}

	@Override
	public void run() {
		// The cast depends on TicketView having set anim_ticket_security as the background before
		// posting this runnable.
		AnimationDrawable animation = (AnimationDrawable) ticketView.holder.securityImage
				.getBackground();
		animation.start();
	}

}
