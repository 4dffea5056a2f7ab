/*
 * Looks up the popup WebView in the given activity's layout and keeps it together with the
 * certification activity.
 */
package com.renbevan.renbevan.view.member;

import android.app.Activity;
import android.webkit.WebView;

import com.renbevan.renbevan.R;

public class CertWebViewHolder {
  final CertWebViewActivity activity;
  WebView webView;

  public CertWebViewHolder(CertWebViewActivity activity, Activity act) {
    this.activity = activity;
    this.webView = (WebView)act.findViewById(R.id.web_popup_webview);
  }
}
