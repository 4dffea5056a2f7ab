/*
 * Keeps every link inside the certification WebView and covers each load with a progress dialog. A
 * cancelable dialog appears when a page starts, and when the page finishes the WebView is made
 * visible and the dialog is dismissed.
 */
package com.renbevan.renbevan.view.member;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.dialog.ProgressDialogManager;

class CertWebViewClient extends WebViewClient {
  final CertWebViewActivity activity;

  CertWebViewClient(CertWebViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    // Loading the URL here and returning true keeps navigation in this WebView instead of handing
    // it to another app.
    view.loadUrl(url);
    return true;
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    super.onPageStarted(view, url, favicon);
    ProgressDialogManager.getInstance().showCancelable(this.activity, true);
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
    this.activity.binding.webView.setVisibility(View.VISIBLE);
    ProgressDialogManager.getInstance().dismiss();
  }
}
