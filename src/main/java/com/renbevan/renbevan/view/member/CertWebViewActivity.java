/*
 * Hosts a WebView that loads the server's self-certification page, with JavaScript enabled and a
 * CertJsBridge registered so the page can call into the app. onCreate sets the layout, builds the
 * CertWebViewHolder, then runs initHelpers; this order matters because every WebView call goes
 * through the holder. FindMemberActivity opens this screen for a result with request code 9005.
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

public class CertWebViewActivity extends BaseActivity implements View.OnClickListener{

    CertWebViewHolder binding;

    Handler handler = new Handler();


    /**
     * Session 종료시 처리
     */
    @Override
    public void onSessionEnd() {
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void initHelpers(Bundle savedInstanceState) {
        binding.webView.getSettings().setJavaScriptEnabled(true);

        //자바스크립트에서 접근할 객체 추가하기
        CertJsBridge bridge = new CertJsBridge(this);


        // Page scripts reach the bridge under the name "myJs". It is registered before loadUrl so
        // that the first page load can already see it.
        binding.webView.addJavascriptInterface(bridge, "myJs");

        //URL
        String url = KTURLs.getHost() + "/classes/com.renbevan.mobile.certification.SelfCertify?Device=AD&Version=Y";

        binding.webView.loadUrl(url);

        binding.webView.setWebChromeClient(new WebChromeClient());
        binding.webView.setWebViewClient(new CertWebViewClient(this));

    }

    @Override
    public void onClick(View paramView) {
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_cert_webview);
        this.binding = new CertWebViewHolder(this, this);
        this.initHelpers(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
