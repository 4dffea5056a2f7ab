/*
 * Closes the certification activity with no result data when the page asks to close the window.
 */
package com.renbevan.renbevan.view.member;

class CertCloseRunnable2 implements Runnable {
    final CertBridge2 owner;

    CertCloseRunnable2(CertBridge2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // No setResult call is made here, so the caller gets the activity's default result.
        this.owner.activity.finish();
    }
}
