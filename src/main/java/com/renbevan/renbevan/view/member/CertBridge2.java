/*
 * Receives calls from a web page's JavaScript and posts each one to the activity's handler, which
 * either returns the verification data or closes the screen.
 */
package com.renbevan.renbevan.view.member;

import android.webkit.JavascriptInterface;

final class CertBridge2 {
    final CertWebViewActivity2 activity;

    CertBridge2(CertWebViewActivity2 activity) {
        this.activity = activity;
    }

    /**
     * WebView calls JavaScript interface methods on a background thread, so the work is posted to
     * activity.handler instead of touching the activity here.
     */
    @JavascriptInterface
    public void callAndroid(String userName, String ci, String birth, String di, String phoneNumber, String gender, String privateInfo) {
        // Arguments are reordered to match CertResultRunnable2's constructor, where phoneNumber
        // comes before birth.
        activity.handler.post(new CertResultRunnable2(this, userName, phoneNumber, birth, ci, di, gender, privateInfo));
    }

    @JavascriptInterface
    public void windowClose() {
        activity.handler.post(new CertCloseRunnable2(this));
    }
}
