/*
 * Returns the certified name, CI and birth value as an OK result to whoever started the WebView
 * activity, then closes that activity.
 */
package com.renbevan.renbevan.view.member;

import android.app.Activity;
import android.content.Intent;

class CertResultRunnable implements Runnable {
  final CertJsBridge bridge;
  private final String userName;
  private final String userCi;
  private final String userBirth;

  CertResultRunnable(CertJsBridge bridge, String userName, String userCi, String userBirth) {
    this.bridge = bridge;
    this.userName = userName;
    this.userCi = userCi;
    this.userBirth = userBirth;
  }

  @Override
  public void run() {
    Intent intent = new Intent();
    // UpdatePasswordActivity reads user_name and user_ci back under these same keys for its
    // request 9005.
    intent.putExtra("user_name", this.userName);
    intent.putExtra("user_ci", this.userCi);
    intent.putExtra("user_birth", this.userBirth);
    // The result is set before finish so that it is delivered to the caller.
    this.bridge.activity.setResult(Activity.RESULT_OK, intent);
    this.bridge.activity.finish();
  }
}
