/*
 * Replaces the web view's JavaScript alert and confirm boxes with the app's own dialogs, shown
 * over the fragment's activity. Each dialog button is wired to a listener that settles the same
 * JsResult, which lets the page script continue.
 */
package com.renbevan.renbevan.view.common;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.dialog.AlertDialogs;

public class CommonWebChromeClient extends WebChromeClient {
    final CommonWebFragment fragment;

    public CommonWebChromeClient(CommonWebFragment commonWebFragment) {
        this.fragment = commonWebFragment;
    }

    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        AlertDialogs.showMessage(this.fragment.getActivity(), message, new JsAlertClickListener(this, jsResult));
        // Returning true tells the WebView that the alert is handled here, so it shows no dialog
        // of its own and waits for the JsResult.
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
        // The OK and cancel listeners share one JsResult, so whichever button is pressed decides
        // what the page's confirm() returns.
        AlertDialogs.showConfirm(this.fragment.getActivity(), message, new JsConfirmOkClickListener(this, jsResult), new JsConfirmCancelClickListener(this, jsResult));
        return true;
    }
}
