/*
 * Drives page loading for CommonWebFragment. A progress dialog appears when a page starts and is
 * dismissed when it finishes; at that point the web view is made visible and the header takes the
 * page title. Link clicks are routed by URL. App-specific links for tour trains, product payment,
 * sharing and login, plus tel: links, start native actions, and any other URL loads in the same
 * web view.
 */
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
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        this.fragment.webView.setVisibility(View.VISIBLE);
        this.fragment.setupHeader(webView.getTitle(), this.fragment.rootView);
        ProgressDialogManager.getInstance().dismiss();
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        // Skipped while the fragment has no activity, since the dialog needs one to attach to.
        if (this.fragment.getActivity() != null) {
            ProgressDialogManager.getInstance().showCancelable(this.fragment.getActivity(), true);
        }
    }

    // App-specific URLs are handled natively; any other URL is loaded in the web view.
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Matching uses contains(), so if a URL holds more than one marker, the first branch in
        // this order wins.
        if (url.contains(KTURLs.CustomURL.TOUR_TRAIN)) {
            Uri uri = Uri.parse(url);
            Log.e("url", url);
            Map<String, String> params = BeanToMapConverter.parseQuery(uri.getQuery());
            // Stored on the fragment because onTaskComplete reads these values when the info task
            // returns.
            this.fragment.tourTrainType = params.get("type");
            this.fragment.startStation = params.get("startStation");
            this.fragment.arrivalStation = params.get("endStation");
            this.fragment.requestTourTrainInfo(this.fragment.tourTrainType);
        } else if (url.contains(KTURLs.CustomURL.PRODUCT_PAYMENT)) {
            Map<String, String> params = BeanToMapConverter.parseQuery(Uri.parse(url).getQuery());
            String reservationNo = params.get("strVrRsNo");
            String reservationGdSqno = params.get("strGdSqno");
            // The amount stays a string here. The fragment parses it as an int only after the
            // payment check returns.
            String totalAmount = params.get("strTotStlAmt");
            this.fragment.reservationNo = reservationNo;
            this.fragment.reservationGdSqno = reservationGdSqno;
            this.fragment.totalAmount = totalAmount;
            this.fragment.checkProductPayment(reservationNo, reservationGdSqno);
        } else if (url.contains(KTURLs.CustomURL.SHARE)) {
            Map<String, String> params = BeanToMapConverter.parseQuery(Uri.parse(url).getQuery());
            String title = params.get("title");
            String linkUrl = params.get("linkUrl");
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // This flag drops the share target from the app's task when that task is reset from
            // the launcher.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
            intent.putExtra(Intent.EXTRA_TEXT, linkUrl);
            this.fragment.startActivity(Intent.createChooser(intent, "공유하기"));
        } else if (url.contains(KTURLs.CustomURL.LOGIN)) {
            // A login link with no query just opens login. A link with any query starts login for
            // request 9002, so the fragment's onActivityResult then steps the page back.
            if (Uri.parse(url).getQuery() == null) {
                this.fragment.startActivity(IntentFactory.createLoginIntent(3, false));
            } else {
                this.fragment.startActivityForResult(IntentFactory.createLoginIntent(3, false), 9002);
            }
        } else if (url.startsWith("tel:")) {
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call
            // itself.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            this.fragment.startActivity(intent);
        } else {
            webView.loadUrl(url);
        }
        // Always returns true, because every branch above has already acted on the URL.
        return true;
    }
}
