/*
 * Holds the methods that page script in the WebView calls, and posts each call to the activity's
 * handler as a runnable: one returns the certified user's details, the other only closes the
 * screen.
 */
package com.renbevan.renbevan.view.member;

import android.webkit.JavascriptInterface;

final class CertJsBridge {
  final CertWebViewActivity activity;

  CertJsBridge(CertWebViewActivity activity) {
    this.activity = activity;
  }

  @JavascriptInterface
  public void callAndroid(String userName, String userCI, String userBirth, String userEmail, String userPhoneNo, String encId, String userGender) {
    // Bridge calls arrive on a WebView thread, not the UI thread, so the result is posted to the
    // handler instead of being applied here.
    activity.handler.post(new CertResultRunnable(this, userName, userCI, userBirth));
  }

  @JavascriptInterface
  public void windowClose() {
    activity.handler.post(new CertFinishRunnable(this));
  }
}
