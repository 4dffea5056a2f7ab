/*
 * Shows a web page in a WebView and turns certain page links into native flows.
 * CommonWebViewClient intercepts those links, stores their query values in this fragment's
 * package-visible fields, and calls checkProductPayment or requestTourTrainInfo. Each of those
 * runs a DAO task whose answer arrives in onTaskComplete, which reads the same fields to build the
 * next screen. The URL comes from the arguments in onCreate and the view is built in onCreateView.
 * The first page load happens from onActivityCreated through onSessionEnd, so the web view exists
 * by then.
 */
package com.renbevan.renbevan.view.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ZoomButtonsController;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.constants.KTCode;
import com.renbevan.renbevan.constants.KTConst;
import com.renbevan.renbevan.dao.payment.CartPaymentDao;
import com.renbevan.renbevan.dao.product.ProductPaymentCheckDao;
import com.renbevan.renbevan.dao.reservation.TourTrainInfoDao;
import com.renbevan.renbevan.util.AppPreferences;
import com.renbevan.renbevan.util2.JsonUtil;
import com.renbevan.renbevan.view.payment.PaymentMainFragment;
import com.renbevan.renbevan.view.reservation.ReservationMainFragment;

import app.dialog.AlertDialogs;
import app.task.Task;
import app.util.StringUtil;

public class CommonWebFragment extends BaseScreenFragment implements View.OnClickListener {
    /**
     * The route and payment fields are written by CommonWebViewClient from the intercepted link's
     * query and read later in onTaskComplete. A field stays null if the link lacked that key.
     */
    String arrivalStation;
    String reservationGdSqno;
    String reservationNo;
    View rootView;
    String startStation;
    String totalAmount;
    /**
     * Taken from the payment check response and copied into the cart payment request.
     */
    private String lumpSumTargetNo;
    /**
     * The page loaded first and again on every session end. It is set once in onCreate from the
     * ARG1 argument.
     */
    private String url;
    String tourTrainType;
    WebView webView;

    /**
     * Passes the URL through the arguments bundle under ARG1, which survives fragment recreation
     * and is read back in onCreate.
     */
    public static CommonWebFragment newInstance(String url) {
        CommonWebFragment commonWebFragment = new CommonWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ARG1", url);
        commonWebFragment.setArguments(bundle);
        return commonWebFragment;
    }

    /**
     * Builds a payment check request from the reservation number and item sequence number and runs
     * it as a task. The result is handled in onTaskComplete under R.id.dao_product_payment_check.
     */
    void checkProductPayment(String reservationNo, String reservationGdSqno) {
        ProductPaymentCheckDao productPaymentCheckDao = new ProductPaymentCheckDao();
        ProductPaymentCheckDao.ProductPaymentCheckRequest productPaymentCheckRequest = productPaymentCheckDao.new ProductPaymentCheckRequest();
        productPaymentCheckRequest.setReservationNo(reservationNo);
        productPaymentCheckRequest.setReservationGdSqno(reservationGdSqno);
        productPaymentCheckDao.setRequest(productPaymentCheckRequest);
        executeTask(productPaymentCheckDao);
    }

    /**
     * Maps the link's train type to a train group code and runs the tour train info task, handled
     * in onTaskComplete under R.id.dao_tour_train_info.
     */
    void requestTourTrainInfo(String tourTrainType) {
        TourTrainInfoDao tourTrainInfoDao = new TourTrainInfoDao();
        TourTrainInfoDao.TourTrainInfoRequest tourTrainInfoRequest = tourTrainInfoDao.new TourTrainInfoRequest();
        // The Latin names match regardless of case, while the two Korean names must match exactly.
        // An empty or unknown type leaves the code unset, but the request is still executed.
        if (!StringUtil.isEmpty(tourTrainType)) {
            if (tourTrainType.equalsIgnoreCase("o-train")) {
                tourTrainInfoRequest.setTxtTrnGpCd(KTCode.TourTrainType.O_TRAIN.getCode());
            } else if (tourTrainType.equalsIgnoreCase("v-train")) {
                tourTrainInfoRequest.setTxtTrnGpCd(KTCode.TourTrainType.V_TRAIN.getCode());
            } else if (tourTrainType.equalsIgnoreCase("s-train")) {
                tourTrainInfoRequest.setTxtTrnGpCd(KTCode.TourTrainType.S_TRAIN.getCode());
            } else if (tourTrainType.equalsIgnoreCase("dmz-train")) {
                tourTrainInfoRequest.setTxtTrnGpCd(KTCode.TourTrainType.DMZ_TRAIN.getCode());
            } else if (tourTrainType.equals("정선아리랑열차")) {
                tourTrainInfoRequest.setTxtTrnGpCd(KTCode.TourTrainType.A_TRAIN.getCode());
            } else if (tourTrainType.equals("서해금빛열차")) {
                tourTrainInfoRequest.setTxtTrnGpCd(KTCode.TourTrainType.G_TRAIN.getCode());
            }
        }
        tourTrainInfoDao.setRequest(tourTrainInfoRequest);
        executeTask(tourTrainInfoDao);
    }

    /**
     * Reloads the starting URL and refreshes the main activity's view. onActivityCreated also
     * calls this for the very first load.
     */
    @Override
    public void onSessionEnd() {
        this.webView.loadUrl(this.url);
        getMainActivity().updateMainView();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return setupWebView(layoutInflater.inflate(R.layout.fragment_common_webview, viewGroup, false));
    }

    /**
     * Wires this fragment's view client and chrome client into the web view and configures it. It
     * returns the same view so that onCreateView can hand it back.
     */
    protected View setupWebView(View view) {
        this.rootView = view;
        // The header starts with an empty title. CommonWebViewClient replaces it with the page
        // title each time a page finishes.
        setupHeader("", view);
        this.webView = (WebView) view.findViewById(R.id.webview);
        this.webView.setWebViewClient(new CommonWebViewClient(this));
        this.webView.setWebChromeClient(new CommonWebChromeClient(this));
        this.webView.setHapticFeedbackEnabled(false);
        this.webView.setFocusable(true);
        this.webView.setFocusableInTouchMode(true);
        this.webView.requestFocus(View.FOCUS_DOWN);
        this.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        this.webView.setHorizontalScrollBarEnabled(false);
        this.webView.setVerticalScrollBarEnabled(true);
        // Hides the on-screen zoom buttons, while pinch zoom stays on through
        // setBuiltInZoomControls below.
        configureZoomControls(this.webView);
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setLoadsImagesAutomatically(true);
        settings.setLightTouchEnabled(true);
        settings.setBuiltInZoomControls(true);
        // A wide viewport with overview mode fits wide pages to the screen width when they load.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setSavePassword(false);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setSupportMultipleWindows(false);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.getPluginState();
        settings.setPluginState(WebSettings.PluginState.ON);
        // The app cache settings are applied only from Honeycomb on. The cache path needs
        // getActivity(), which is attached while onCreateView runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            settings.setAppCacheEnabled(true);
            settings.setAppCachePath(getActivity().getCacheDir().getAbsolutePath());
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        return view;
    }

    /**
     * Any result other than RESULT_OK steps the web view back one page. RESULT_OK steps back only
     * for request 9002, the login started by CommonWebViewClient, and is ignored for other codes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 9002:
                    this.webView.goBack();
                    return;
                default:
                    return;
            }
        } else {
            this.webView.goBack();
        }
    }

    /**
     * Dispatches on the finished task's id. Both branches read fields that CommonWebViewClient
     * filled before starting the task.
     */
    @Override
    public void onTaskComplete(Task task) {
        super.onTaskComplete(task);
        switch (task.getId()) {
            case R.id.dao_product_payment_check:
                this.lumpSumTargetNo = ((ProductPaymentCheckDao) task).getResponse().getMainInfo().getStrLumpStlTgtNo();
                CartPaymentDao cartPaymentDao = new CartPaymentDao();
                CartPaymentDao.CartPaymentRequest cartPaymentRequest = cartPaymentDao.new CartPaymentRequest();
                // totalAmount is parsed as an int and written back as text, so "015000" is sent as
                // "15000". A non-numeric amount throws NumberFormatException.
                cartPaymentRequest.setCart_RcvdAmt("" + Integer.parseInt(this.totalAmount));
                cartPaymentRequest.setCart_VrRsvNo(this.reservationNo);
                cartPaymentRequest.setCart_LumpStlTgtNo(this.lumpSumTargetNo);
                Bundle bundle = new Bundle();
                bundle.putInt("total_amount", Integer.parseInt(this.totalAmount));
                // With consent already stored, the payment screen opens at once. Otherwise the
                // same request and bundle wait in CartPaymentClickListener until the user agrees,
                // and EmptyClickListener makes declining do nothing.
                if (AppPreferences.isKeepAgree()) {
                    pushScreen(PaymentMainFragment.newInstance(cartPaymentRequest, bundle));
                    return;
                } else {
                    // Ask for consent to collect the device identifier before payment
                    AlertDialogs.showConfirm(getActivity(), "스마트폰 승차권의 예매를 위해서는 고객님의 스마트폰 고유기기 번호 수집 및 확인이 필요합니다.\n단말기 고유 번호 수집에 동의하시겠습니까?\n\n* 동의하지 않는 경우 승차권 발권이 불가능하며 홈페이지 및 역창구를 이용해 발매하여야 합니다.", new CartPaymentClickListener(this, cartPaymentRequest, bundle), new EmptyClickListener(this));
                    return;
                }
            case R.id.dao_tour_train_info:
                Bundle bundle2 = new Bundle();
                bundle2.putString("title_name", this.tourTrainType);
                bundle2.putString("start_stn", this.startStation);
                bundle2.putString("arrival_stn", this.arrivalStation);
                TourTrainInfoDao.TourTrainInfoResponse response = ((TourTrainInfoDao) task).getResponse();
                // A null response opens no screen.
                if (response != null) {
                    String h_sgr_cnt = response.getH_sgr_cnt();
                    if (!StringUtil.isEmpty(h_sgr_cnt)) {
                        // A positive h_sgr_cnt forwards the whole response as JSON to the
                        // reservation screen, so "3" forwards it and "0" does not. A zero or empty
                        // count opens the screen without that data.
                        if (Integer.parseInt(h_sgr_cnt) > 0) {
                            pushScreen(ReservationMainFragment.newInstance(KTConst.MenuType.TOUR_TRAIN, true, bundle2, JsonUtil.toJson(response), null));
                            return;
                        }
                    }
                    pushScreen(ReservationMainFragment.newInstance(KTConst.MenuType.TOUR_TRAIN, true, bundle2, null, null));
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Before Honeycomb, the zoom button controller is fetched by reflection and its container
     * hidden; from Honeycomb on, setDisplayZoomControls(false) does the same. Any exception in
     * either path is swallowed, leaving the buttons as they were.
     */
    @TargetApi(11)
    protected void configureZoomControls(WebView webView) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            ZoomButtonsController zoomButtonsController = null;
            try {
                zoomButtonsController = (ZoomButtonsController) webView.getClass().getMethod("getZoomButtonsController", new Class[0]).invoke(webView, new Object[0]);
            } catch (Exception e) {
            }
            if (zoomButtonsController != null) {
                zoomButtonsController.getContainer().setVisibility(View.GONE);
            }
        } else {
            try {
                webView.getSettings().setDisplayZoomControls(false);
            } catch (Exception e2) {
            }
        }
    }

    /**
     * Back walks the web view's history first. It returns false once there is no earlier page, so
     * the caller handles Back itself.
     */
    @Override
    public boolean consumeBackPress() {
        if (this.webView.canGoBack()) {
            this.webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * Required by View.OnClickListener; clicks routed here have no effect.
     */
    @Override
    public void onClick(View view) {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.url = getArguments().getString("ARG1");
    }

    /**
     * The first page load happens here, after onCreateView has created the web view.
     */
    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        onSessionEnd();
    }

    @Override
    public void onResume() {
        super.onResume();
        clearSecureScreen();
    }
}
