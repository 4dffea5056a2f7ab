/*
 * Shows one of two terms pages in a WebView with JavaScript enabled, and registers no bridge. The
 * page is chosen by the "user_order" extra, which JoinMemberActivity sets to "1" or "2". onCreate
 * reads the extra before calling initHelpers, because initHelpers reads it to pick the URL.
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

public class CertWebViewActivity3 extends BaseActivity implements View.OnClickListener{

    CertWebPopup3 binding;
    private Handler handler = new Handler();
    private String userOrder;

    /**
     * Session 종료시 처리
     */
    @Override
    public void onSessionEnd() {
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void initHelpers(Bundle savedInstanceState) {
        // userOrder must be non-null here, since equals is called on it. "1" loads AGREE1_URL, and
        // any other value, such as "2", loads AGREE2_URL.
        binding.popupWebView.getSettings().setJavaScriptEnabled(true);

        //URL Load
        if (userOrder.equals("1")) {
            binding.popupWebView.loadUrl(KTURLs.AGREE1_URL);
        } else {
            binding.popupWebView.loadUrl(KTURLs.AGREE2_URL);
        }


        binding.popupWebView.setWebChromeClient(new WebChromeClient());
        binding.popupWebView.setWebViewClient(new CertWebViewClient3(this));
    }

    @Override
    public void onClick(View paramView) {
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_cert_webview);
        this.binding = new CertWebPopup3(this, this);
        // Read before initHelpers because the URL choice depends on it.
        userOrder = getIntent().getStringExtra("user_order");
        this.initHelpers(savedInstanceState);
    }


    @Override
    public void onPause() {
        super.onPause();


    }
}
