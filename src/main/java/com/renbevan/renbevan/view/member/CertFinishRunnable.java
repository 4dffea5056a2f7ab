/*
 * Finishes the bridge's activity; the bridge posts it when the page asks to close.
 */
package com.renbevan.renbevan.view.member;

class CertFinishRunnable implements Runnable {
  final CertJsBridge bridge;

  CertFinishRunnable(CertJsBridge bridge) {
    this.bridge = bridge;
  }

  @Override
  public void run() {
    this.bridge.activity.finish();
  }
}
