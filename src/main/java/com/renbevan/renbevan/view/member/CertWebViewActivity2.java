/*
 * Runs the same certification flow as CertWebViewActivity, but uses the popupWebView of a
 * CertWebPopup2 holder, a CertBridge2 bridge and a CertWebViewClient2. JoinMemberActivity opens it
 * with request code 9006. On RESULT_OK that activity reads the user_name, user_phoneno,
 * user_birth, user_ci, user_di, user_gender and user_priInfo extras from the returned intent.
 */
package com.renbevan.renbevan.view.member;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebChromeClient;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.constants.KTURLs;
import com.renbevan.renbevan.view.common.BaseActivity;

public class CertWebViewActivity2 extends BaseActivity implements View.OnClickListener{

    CertWebPopup2 binding;
    Handler handler = new Handler();

    /**
     * Session 종료시 처리
     */
    @Override
    public void onSessionEnd() {
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void initHelpers(Bundle savedInstanceState) {
        binding.popupWebView.getSettings().setJavaScriptEnabled(true);

        CertBridge2 bridge = new CertBridge2(this);
        // Uses the same "myJs" name as CertWebViewActivity, so the same page script can reach
        // either bridge.
        binding.popupWebView.addJavascriptInterface(bridge, "myJs");

        binding.popupWebView.loadUrl(KTURLs.getHost() + "/classes/com.renbevan.mobile.certification.SelfCertify?Device=AD&Version=Y");

        binding.popupWebView.setWebChromeClient(new WebChromeClient());
        binding.popupWebView.setWebViewClient(new CertWebViewClient2(this));
    }

    @Override
    public void onClick(View paramView) {
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_cert_webview);
        // The holder must exist before initHelpers, which goes through it to reach popupWebView.
        this.binding = new CertWebPopup2(this, this);
        this.initHelpers(savedInstanceState);
    }


    @Override
    public void onPause() {
        super.onPause();
    }
}
