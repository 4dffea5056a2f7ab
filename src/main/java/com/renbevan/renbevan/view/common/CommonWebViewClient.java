package com.renbevan.renbevan.view.common;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renbevan.renbevan.constants.KTURLs;
import com.renbevan.renbevan.util.IntentFactory;
import com.renbevan.renbevan.util2.BeanToMapConverter;

import java.util.Map;

import app.dialog.ProgressDialogManager;

public class CommonWebViewClient extends WebViewClient {
    final CommonWebFragment fragment;

    public CommonWebViewClient(CommonWebFragment commonWebFragment) {
        this.fragment = commonWebFragment;
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        this.fragment.webView.setVisibility(View.VISIBLE);
        this.fragment.setupHeader(webView.getTitle(), this.fragment.rootView);
        ProgressDialogManager.getInstance().dismiss();
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
        if (this.fragment.getActivity() != null) {
            ProgressDialogManager.getInstance().showCancelable(this.fragment.getActivity(), true);
        }
    }

    // App-specific URLs are handled natively; any other URL is loaded in the web view.
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        if (str.contains(KTURLs.CustomURL.TOUR_TRAIN)) {
            Uri parse = Uri.parse(str);
            Log.e("url", str);
            Map<String, String> a2 = BeanToMapConverter.parseQuery(parse.getQuery());
            this.fragment.tourTrainType = a2.get("type");
            this.fragment.startStation = a2.get("startStation");
            this.fragment.arrivalStation = a2.get("endStation");
            this.fragment.requestTourTrainInfo(this.fragment.tourTrainType);
        } else if (str.contains(KTURLs.CustomURL.PRODUCT_PAYMENT)) {
            Map<String, String> a3 = BeanToMapConverter.parseQuery(Uri.parse(str).getQuery());
            String str2 = a3.get("strVrRsNo");
            String str3 = a3.get("strGdSqno");
            String str4 = a3.get("strTotStlAmt");
            this.fragment.reservationNo = str2;
            this.fragment.reservationGdSqno = str3;
            this.fragment.totalAmount = str4;
            this.fragment.checkProductPayment(str2, str3);
        } else if (str.contains(KTURLs.CustomURL.SHARE)) {
            Map<String, String> a4 = BeanToMapConverter.parseQuery(Uri.parse(str).getQuery());
            String str5 = a4.get("title");
            String str6 = a4.get("linkUrl");
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            intent.putExtra(Intent.EXTRA_SUBJECT, str5);
            intent.putExtra(Intent.EXTRA_TEXT, str6);
            CommonWebFragment commonWebFragment = this.fragment;
            commonWebFragment.startActivity(Intent.createChooser(intent, "공유하기"));
        } else if (str.contains(KTURLs.CustomURL.LOGIN)) {
            if (Uri.parse(str).getQuery() == null) {
                this.fragment.startActivity(IntentFactory.createLoginIntent(3, false));
            } else {
                this.fragment.startActivityForResult(IntentFactory.createLoginIntent(3, false), 9002);
            }
        } else if (str.startsWith("tel:")) {
            Intent intent2 = new Intent(Intent.ACTION_DIAL, Uri.parse(str));
            CommonWebFragment commonWebFragment2 = this.fragment;
            commonWebFragment2.startActivity(intent2);
        } else {
            webView.loadUrl(str);
        }
        return true;
    }
}
