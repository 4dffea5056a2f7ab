package com.renbevan.renbevan.view.member;

final class CertJsBridge {
  final CertWebViewActivity activity;

  CertJsBridge(CertWebViewActivity activity) {
    this.activity = activity;
  }

  public void callAndroid(String userName, String userCI, String userBirth, String userEmail, String userPhoneNo, String encId, String userGender) {
    activity.handler.post(new CertResultRunnable(this, userName, userCI, userBirth));
  }

  public void windowClose() {
    activity.handler.post(new CertFinishRunnable(this));
  }
}
