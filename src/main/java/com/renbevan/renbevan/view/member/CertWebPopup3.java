/*
 * Holds the certification activity and the popup WebView found in the parent activity's layout.
 */
package com.renbevan.renbevan.view.member;

import android.app.Activity;
import android.webkit.WebView;

import com.renbevan.renbevan.R;

public class CertWebPopup3 {
    final CertWebViewActivity3 activity;

    public CertWebPopup3(CertWebViewActivity3 activity, Activity parent) {
        this.activity = activity;
        // findViewById returns null if the parent's current layout has no view with this id.
        this.popupWebView = (WebView) parent.findViewById(R.id.web_popup_webview);
    }

    WebView popupWebView;
}
