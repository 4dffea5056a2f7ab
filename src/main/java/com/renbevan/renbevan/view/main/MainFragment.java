/*
 * Home screen fragment that wires the main menu buttons, an endlessly scrolling product banner and
 * a notice ticker from the shared app state, and pushes the matching screen when one is tapped. A
 * Handler made in onCreate posts MainSlideRunnable to advance the banner every slideDelay
 * milliseconds; onResume starts it and onPause removes it, so the slideshow runs only while the
 * fragment is resumed. Creating the view may also show an OS notice dialog whose checkbox answer
 * is saved by MainNoticeCheckDialogClickListener.
 */
package com.renbevan.renbevan.view.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import app.util.StringUtil;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.application.KTApplication;
import com.renbevan.renbevan.application.state.AppState;
import com.renbevan.renbevan.constants.KTConst.MenuType;
import com.renbevan.renbevan.constants.KTURLs;
import com.renbevan.renbevan.util.AppPreferences;
import app.util.AppLog;
import com.renbevan.renbevan.view.common.BaseScreenFragment;
import com.renbevan.renbevan.view.common.CommonWebFragment;
import com.renbevan.renbevan.view.pass.PassListFragment;
import com.renbevan.renbevan.view.reservation.ReservationMainFragment;
import com.renbevan.renbevan.view.theme.ThemeListFragment;
import com.renbevan.renbevan.view.ticket.TicketMainFragment;

import java.util.List;

public class MainFragment extends BaseScreenFragment implements View.OnClickListener {
    /**
     * Stays null when the app state has no products, and then no banner or indicator is set up.
     */
    BannerPagerAdapter bannerAdapter;
    MainViewHolder views;

    Handler handler;
    Runnable slideRunnable;
    /**
     * Milliseconds between banner advances, used for the first post and for every repost in
     * MainSlideRunnable.
     */
    long slideDelay = 5000;

    /**
     * Body text of the OS notice dialog; the dialog is skipped when it ends up empty.
     */
    String dialogMessage = "";

    public static MainFragment newInstance() { return new MainFragment(); }

    /**
     * Appends vrGdNo unencoded as the txtVrGdNo query parameter; for 123 the result is
     * BANNER_DETAIL_URL followed by ?txtVrGdNo=123.
     */
    String buildBannerUrl(String vrGdNo) { return KTURLs.BANNER_DETAIL_URL + "?txtVrGdNo=" + vrGdNo; }

    @Override
    public void onSessionEnd() {
        AppLog.debug("onRefresh");
    }

    /**
     * Removes any pending slide post; handler and slideRunnable are only set after onCreate.
     */
    public void stopSlideshow() { handler.removeCallbacks(slideRunnable); }

    /**
     * Starts the banner auto-advance that stopSlideshow ends.
     */
    public void onScreenResume() { handler.postDelayed(slideRunnable, slideDelay); }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_main, container, false);
        views = new MainViewHolder(this, layout);

        // Inflated without a parent because the dialog takes ownership of it through setView.
        View layout2 = LayoutInflater.from(getActivity()).inflate(R.layout.custom_alert_dialog2, null);
        CheckBox checkBox = (CheckBox) layout2.findViewById(R.id.custom_alert_dialog_check);

        AppState p = KTApplication.get().getAppState();

        // If reading the message from app state throws, the built-in default text below is used
        // instead.
        try{
            dialogMessage = p.getAddMessage();
        }catch(Exception e){
            dialogMessage = "스마트폰 안드로이드 OS 버전이 6.0(마쉬멜로우) 이상인 고객님께 알려 드립니다.\n"
                    + "기차앱 4.1.10버전 이상으로 업그레이드를 하는 경우 4.1.9이하 버전에서 발권한 승차권 확인이 안 될 수 있으니 철도고객센터(0000-0000)에 문의하시면 승차권 확인이 될 수 있게 처리해 드리니 발권 승차권 목록을 확인하여 주시기 바랍니다.";
        }

        // Shown only on API 23 and above, when the OS-agree preference is not yet set and there is
        // a message; any exception while building or showing the dialog is swallowed so the view
        // is still returned.
        try{
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && !AppPreferences.isOsAgree() && !StringUtil.isEmpty(dialogMessage)) {
                new AlertDialog.Builder(getActivity())
                        .setTitle("이용안내")
                        .setMessage(dialogMessage)
                        .setView(layout2)
                        .setPositiveButton("확인", new MainNoticeCheckDialogClickListener(MainFragment.this, checkBox))
                        .show();
            }
        }catch (Exception e) {}

        return setupViews(layout);
    }

    /**
     * Points all six menu buttons at this fragment's onClick, then sets up the banner and notice
     * row from app state; returns the view it was given.
     */
    protected View setupViews(View v) {
        views.reservationButton.setOnClickListener(this);
        views.confirmTicketButton.setOnClickListener(this);
        views.themeButton.setOnClickListener(this);
        views.commPassButton.setOnClickListener(this);
        views.tourTrainButton.setOnClickListener(this);
        views.tourPackageButton.setOnClickListener(this);

        List pList = KTApplication.get().getAppState().getProducts();

        AppLog.debug("pList", ""+pList);
        AppLog.debug("IsLogin", ""+KTApplication.get().getSessionState().isLoggedIn());

        if(pList != null && pList.size() > 0) {
            bannerAdapter = new BannerPagerAdapter(getActivity(), pList);
            bannerAdapter.setOnBannerClickListener(new MainProductClickListener(this));

            views.bannerPager.setAdapter(bannerAdapter);
            // Start near the middle, aligned to the first banner, so the pager can scroll either way
            int startPosition = Integer.MAX_VALUE / 2;
            // Rounds down to a multiple of the real count. Example: MAX_VALUE/2 is 1073741823;
            // with 3 banners the remainder is 0 and it stays, with 4 banners the remainder 3
            // brings it to 1073741820, matching the indicator starting at 0.
            startPosition = startPosition - (startPosition % bannerAdapter.getRealCount());
            views.bannerPager.setCurrentItem(startPosition);
            views.bannerPager.setOnPageChangeListener(new BannerPageChangeListener(this));

            views.indicatorView.setSize(bannerAdapter.getRealCount());
            views.indicatorView.setCurrentItem(0);
        }

        String noticeText = KTApplication.get().getAppState().getNoticeTitle();
        // With no notice title the whole notice row is hidden and the text gets no click listener.
        if(!StringUtil.isEmpty(noticeText)) {
            views.noticeText.setText(noticeText); views.noticeText.setSelected(true);
            views.noticeText.setOnClickListener(this);
        } else { views.noticeLayout.setVisibility(View.GONE); }

        return v;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, which runs before onResume and onPause, so onScreenResume and
        // stopSlideshow always find them.
        handler = new Handler();
        slideRunnable = new MainSlideRunnable(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        onScreenResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopSlideshow();
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored while the fragment back stack holds more than one entry.
        if(getFragmentManager().getBackStackEntryCount() > 1) {
            AppLog.debug("Touch Intercepted");
            return;
        }

        switch(v.getId()) {
            case R.id.main_buttons_btn_reservation:
                pushScreen(ReservationMainFragment.newInstance(MenuType.DEFAULT, true));
                break;
            case R.id.main_buttons_btn_confirm_ticket:
                pushScreen(TicketMainFragment.newInstance());
                break;
            case R.id.main_buttons_btn_theme:
                pushScreen(ThemeListFragment.newInstance());
                break;
            case R.id.main_buttons_btn_comm_pass:
                pushScreen(PassListFragment.newInstance());
                break;
            case R.id.main_buttons_btn_tour_train:
                pushScreen(CommonWebFragment.newInstance(KTURLs.TOUR_TRAIN_URL));
                break;
            case R.id.main_buttons_btn_tour_package:
                pushScreen(CommonWebFragment.newInstance(KTURLs.TOUR_PACKAGE_URL));
                break;
            // Opens the notice URL from app state in the web screen; an empty URL does nothing.
            case R.id.main_txtv_notice:
                String noticeUrl = KTApplication.get().getAppState().getNoticeUrl();
                if(!StringUtil.isEmpty(noticeUrl)) {
                    pushScreen(CommonWebFragment.newInstance(noticeUrl));
                }
                break;
        }
    }
}
