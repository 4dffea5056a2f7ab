/*
 * Cancel button of a JavaScript confirm dialog. A click cancels the stored JsResult, so the page's
 * confirm() returns false and the script resumes.
 */
package com.renbevan.renbevan.view.common;

import android.view.View;
import android.webkit.JsResult;

class JsConfirmCancelClickListener implements View.OnClickListener {
    final CommonWebChromeClient chromeClient;
    private final JsResult result;

    JsConfirmCancelClickListener(CommonWebChromeClient commonWebChromeClient, JsResult jsResult) {
        this.chromeClient = commonWebChromeClient;
        this.result = jsResult;
    }

    @Override
    public void onClick(View view) {
        this.result.cancel();
    }
}
