/*
 * Keeps every navigation inside the WebView it started in and pairs each page load with a progress
 * dialog. The dialog is shown when loading starts and dismissed when loading finishes, and the
 * activity's popup view is made visible at that point.
 */
package com.renbevan.renbevan.view.member;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.dialog.ProgressDialogManager;

class CertWebViewClient2 extends WebViewClient {
    final CertWebViewActivity2 webActivity;

    CertWebViewClient2(CertWebViewActivity2 activity) {
        this.webActivity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true keeps redirects inside this WebView instead of
        // passing them to another app.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Each start, including a redirect, shows a dialog that the user can cancel.
        ProgressDialogManager.getInstance().showCancelable(this.webActivity, true);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The popup stays hidden until a page has finished loading.
        webActivity.binding.popupWebView.setVisibility(View.VISIBLE);
        ProgressDialogManager.getInstance().dismiss();
    }
}
