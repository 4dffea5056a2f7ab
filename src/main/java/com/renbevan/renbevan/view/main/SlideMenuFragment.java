/*
 * Slide menu screen that shows login state, member points and the coupon count, and turns each
 * menu tap into a screen push, an external activity or a session action. onCreateView builds the
 * SlideMenuViews holder that every other method reads, so nothing here may run before it. A
 * session end starts a request chain. The Renbevan point answer fills in the greeting and the
 * logout button and then requests the coupon list. That request's success and error paths both end
 * in verifyLoginSession. Texts set by showLoggedOutState and by the point success handler are
 * later compared in onClick to choose between login and logout.
 */
package com.renbevan.renbevan.view.main;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.application.KTApplication;
import com.renbevan.renbevan.application.state.UserSession;
import com.renbevan.renbevan.constants.KTConst;
import com.renbevan.renbevan.constants.KTURLs;
import com.renbevan.renbevan.dao.discount.DCCouponListDao;
import com.renbevan.renbevan.dao.discount.DCCouponListDao.DCCouponListRequest;
import com.renbevan.renbevan.dao.discount.DCCouponListDao.DCCouponListResponse;
import com.renbevan.renbevan.dao.member.AutoLoginDao;
import com.renbevan.renbevan.dao.member.LoginDao.LoginRequest;
import com.renbevan.renbevan.dao.member.LogoutDao;
import com.renbevan.renbevan.dao.payment.RenbevanPointInquiryDao;
import com.renbevan.renbevan.dao.payment.RenbevanPointInquiryDao.RenbevanPointInquiryRequest;
import com.renbevan.renbevan.dao.payment.PointInquiryDao;
import com.renbevan.renbevan.dao.payment.PointInquiryDao.PointInquiryRequest;
import com.renbevan.renbevan.util.AppPreferences;
import com.renbevan.renbevan.util.IntentFactory;
import com.renbevan.renbevan.util2.CryptoUtil;
import com.renbevan.renbevan.util2.NumberFormatUtils;
import com.renbevan.renbevan.view.cart.CartFragment;
import com.renbevan.renbevan.view.common.BaseScreenFragment;
import com.renbevan.renbevan.view.common.CommonWebFragment;
import com.renbevan.renbevan.view.discount.DCCouponActivity;
import com.renbevan.renbevan.view.pass.PassListFragment;
import com.renbevan.renbevan.view.reservation.ReservationMainFragment;
import com.renbevan.renbevan.view.reservationproduct.ReservationProductFragment;
import com.renbevan.renbevan.view.setting.SettingFragment;
import com.renbevan.renbevan.view.theme.ThemeListFragment;
import com.renbevan.renbevan.view.ticket.TicketBuyHistoryFragment;
import com.renbevan.renbevan.view.ticket.TicketMainFragment;

import app.dialog.AlertDialogs;
import app.exception.AppException;
import app.task.Task;
import app.util.AndroidUtils;
import app.util.StringUtil;

/**
 * 슬라이드 메뉴
 */
public class SlideMenuFragment extends BaseScreenFragment implements View.OnClickListener {

    /**
     * These labels are both displayed and used as state. onClick compares the login button text
     * and the name text against them to choose between login and logout, so changing a label also
     * changes that check.
     */
    private final String loginRequiredMessage = "로그인이 필요합니다.";
    private final String loginLabel = "로그인";
    private final String logoutLabel = "로그아웃";
    private final String greetingSuffix = "님 반갑습니다.";

    /**
     * Created in onCreateView and read by every other method, so it is null until the view exists.
     */
    private SlideMenuViews viewHolder;

	/**
	 * The menu is refreshed when a session ends. Offline, it goes straight to the logged-out look.
	 * Online, the Renbevan point request decides the result. Its success fills in the name and the
	 * logout button. Its failure retries auto-login or shows the logged-out look.
	 */
	@Override
    public void onSessionEnd() {
        // Points and coupons are hidden first, so stale member data does not stay visible on
        // either branch that follows.
        prepareRefresh();

        boolean isNetworkConnected = AndroidUtils.isNetworkAvailable(getActivity());
        if (!isNetworkConnected) {
            showLoggedOutState();
        } else {
            requestRenbevanPoint();

            // The RailPlus row is not part of this refresh. It is hidden and emptied, and it
            // reappears only after the RailPlus inquiry item returns a non-empty point.
            viewHolder.railPlusPointLayout.setVisibility(View.GONE);
            viewHolder.railPlusPointText.setText("");
        }

    }

    /**
     * Hides the member's point and coupon rows until the new answers fill them in.
     */
    private void prepareRefresh() {
        viewHolder.trainPointLayout.setVisibility(View.GONE);
        viewHolder.couponCountLayout.setVisibility(View.GONE);
    }

    /**
     * Resets the menu to the look that onClick treats as logged out: the name shows the
     * login-required message, and the button shows the login label and icon.
     */
    private void showLoggedOutState() {
        viewHolder.trainPointLayout.setVisibility(View.GONE);
        viewHolder.railPlusPointLayout.setVisibility(View.GONE);
        viewHolder.couponCountLayout.setVisibility(View.GONE);
        setUserName(loginRequiredMessage);
        viewHolder.loginButton.setText(loginLabel);
        Drawable loginDrawable = getResources().getDrawable(R.drawable.selector_slide_menu_login);
        viewHolder.loginButton.setCompoundDrawablesWithIntrinsicBounds(null, loginDrawable, null, null);
        // Index -1 is what verifyLoginSession tests for (below zero) before it asks for the cart
        // count.
        KTApplication.get().getAppState().setSelectedIndex(-1);
        getMainActivity().performAction(R.id.action_cart_countable, null);
    }
    
    /**
     * open mobile fax
     */
    public void openMobileFax() {
        // If the fax app is installed, the ticket purchase history screen is pushed. Otherwise
        // older systems get a message, and newer ones get a confirm dialog whose yes button opens
        // the store.
        UserSession session = KTApplication.get().getSessionState();

        if (session.isFaxAppInstalled()) {
            pushScreen(TicketBuyHistoryFragment.newInstance());
        } else {
            // Devices below API level JELLY_BEAN get only a message and no install prompt.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {// 버전 체크 - 모바일팩스 4.0 이상 지원
                AlertDialogs.showMessage(getActivity(), "안드로이드 os 4.0 이하 버전은 사용하실 수 없습니다.");
            } else {
                AlertDialogs.showConfirm(getActivity(), "모바일팩스를 설치하기 위해 'Play스토어'로 이동 합니다.", "네",
                        // 플레이 스토어 호출
                        new InstallPlayStoreListener(this),
                        // 취소
                        "아니오", new CancelInstallListener(this));
            }
        }
    }
    
    /**
     * open play store
     */
    public void openPlayStore() {
        // Opens the store details page of the mobile fax app with a VIEW intent;
        // InstallPlayStoreListener calls this before it closes the menu.
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.dho.mobilefax"));
        startActivity(marketIntent);
    }

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup viewgroup, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_slidemenu, null);
		
		// The holder must exist before bindClickListeners runs, because that method reads its
		// views.
		viewHolder = new SlideMenuViews(this, view);
		
		return bindClickListeners(view);
	}

	/**
	 * Routes the clicks of every listed view to onClick. A new menu item needs a field in
	 * SlideMenuViews, a line here and a case in onClick's switch.
	 */
	protected View bindClickListeners(View view) {
        viewHolder.homeButton.setOnClickListener(this);
        viewHolder.closeButton.setOnClickListener(this);
        viewHolder.couponLayout.setOnClickListener(this);
        viewHolder.confirmTicketButton.setOnClickListener(this);
        viewHolder.confirmReservationButton.setOnClickListener(this);
        viewHolder.railPlusInquiryButton.setOnClickListener(this);
        viewHolder.reservationButton.setOnClickListener(this);
        viewHolder.discountThemeTicketButton.setOnClickListener(this);
        viewHolder.regularTicketButton.setOnClickListener(this);
        viewHolder.tourTrainButton.setOnClickListener(this);
        viewHolder.packageButton.setOnClickListener(this);
        viewHolder.tourStoryButton.setOnClickListener(this);
        viewHolder.basketButton.setOnClickListener(this);
        viewHolder.settingButton.setOnClickListener(this);
        viewHolder.noticeButton.setOnClickListener(this);
        viewHolder.informationOnUseButton.setOnClickListener(this);
        viewHolder.mobileFaxButton.setOnClickListener(this);
        viewHolder.callRenbevanButton.setOnClickListener(this);
        viewHolder.loginButton.setOnClickListener(this);
        viewHolder.nameText.setOnClickListener(this);
        
		return view;
	}
    
    
	
	@Override
	public void onClick(View v) {
        // Milliseconds to wait before the menu closes after the switch. It stays 0 except when
        // another activity is started (the coupon screen or login), where it becomes 500.
        int delay = 0;
        
        // Most cases clear the fragment stack first, so the pushed screen sits directly above home
        // instead of on top of whatever was open.
        switch (v.getId()) {
            case R.id.slide_menu_btn_confirm_ticket:// 발권내역 확인
                getMainActivity().clearFragmentStack();// 홈으로 이동
                pushScreen(TicketMainFragment.newInstance());
                break;
         
            case R.id.slide_menu_btn_confirm_reservation:// 예매내역 확인
                getMainActivity().clearFragmentStack();// 홈으로 이동
                pushScreen(new ReservationProductFragment());
                break;
                
            // Only logged-in users can query RailPlus points. This item is excluded from the
            // closing step below, so the menu stays open and the result row can show.
            case R.id.slide_menu_btn_railplus_inquiry:
                boolean isLoggedIn = KTApplication.get().getSessionState().isLoggedIn();
                if (isLoggedIn) {
                    requestRailPlusPoint();
                } else {
                    AlertDialogs.showMessage(this.getActivity(), "로그인 후 이용해 주세요.");
                }
                break;
            case R.id.slide_menu_btn_reservation:// 예매
                getMainActivity().clearFragmentStack();// 홈으로 이동
                pushScreen(ReservationMainFragment.newInstance(KTConst.MenuType.DEFAULT, true));
                break;
                
            case R.id.slide_menu_btn_discount_theme_ticket:// 할인 / 테마 승차권
                getMainActivity().clearFragmentStack();// 홈으로 이동
                pushScreen(ThemeListFragment.newInstance());
                break;
                
            case R.id.slide_menu_btn_regular_ticket:// 정기권
                getMainActivity().clearFragmentStack();// 홈으로 이동
                pushScreen(PassListFragment.newInstance());
                break;
            
            case R.id.slide_menu_btn_tour_train:// 관광열차
                getMainActivity().clearFragmentStack();// 홈으로 이동
                pushScreen(CommonWebFragment.newInstance(KTURLs.TOUR_TRAIN_URL));
                break;
            case R.id.slide_menu_btn_tour_story:// 투어 스토리
                getMainActivity().clearFragmentStack();// 홈으로 이동
                pushScreen(CommonWebFragment.newInstance(KTURLs.TOUR_STORY_URL));
                break;
            case R.id.slide_menu_btn_package:// 패키지
                getMainActivity().clearFragmentStack();// 홈으로 이동
                pushScreen(CommonWebFragment.newInstance(KTURLs.TOUR_PACKAGE_URL));
                break;
                
            case R.id.slide_menu_btn_basket:// 장바구니
                getMainActivity().clearFragmentStack();// 홈으로 이동
                pushScreen(new CartFragment());
                break;
            case R.id.slide_menu_btn_notice:// 공지사항
                getMainActivity().clearFragmentStack();// 홈으로 이동
                pushScreen(CommonWebFragment.newInstance(KTURLs.NOTICE_URL));
                break;
            case R.id.slide_menu_btn_informationOnUse:// 이용안내
                getMainActivity().clearFragmentStack();// 홈으로 이동
                pushScreen(CommonWebFragment.newInstance(KTURLs.GUIDE_URL));
                break;

            case R.id.slide_menu_btn_setting:// 설정
                getMainActivity().clearFragmentStack();// 홈으로 이동
                pushScreen(new SettingFragment());
                break;
                
            case R.id.slide_menu_btn_mobliefax:
                openMobileFax();
                break;
                
            case R.id.slide_menu_imgbtn_home:// 홈 버튼
                // 홈으로 이동
                getMainActivity().clearFragmentStack();
                break;
                
            // Nothing to do here; the closing step after the switch closes the menu with delay 0.
            case R.id.slide_menu_imgbtn_close:// 슬라이드 메뉴 닫기 버튼
                break;

            case R.id.slide_menu_layout_coupon:// 할인쿠폰 버튼
            	//비회원일 경우 할인쿠폰 사용불가
            	if(KTApplication.get().getSessionState().isNonMember()) {
                    // A non-member gets a message and leaves the switch early, but the menu still
                    // closes after the switch with delay 0.
                    AlertDialogs.showMessage(getActivity(), "비회원은 이용할 수 없습니다.");
                    break;
            	}
                // Members open the coupon activity, and the 500 ms delay closes the menu half a
                // second after the launch.
                Intent i = new Intent(getActivity(), DCCouponActivity.class);
                i.putExtra("view_name", "할인쿠폰");
                startActivity(i);
                delay = 500;
                break;
            case R.id.slide_menu_btn_call_renbevan: {// 고객센터
                final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:0000-0000"));
                startActivity(intent);
                break;
            }
            // The button text decides the branch. The login label, set by showLoggedOutState,
            // starts login; any other text is treated as logout.
            case R.id.slide_menu_btn_login:// 로그인 / 로그아웃 버튼
                final boolean isLoginMessageShowing = loginLabel
                        .equals(((TextView)v).getText().toString());
                if (isLoginMessageShowing) {
                    startActivity(IntentFactory.createLoginIntent(2, false));
                    delay = 500;
                } else {
                    // With auto-login on, logout first waits for a confirm dialog whose yes button
                    // runs the same logout steps as the else branch.
                    if (AppPreferences.isAutoLogin()) {
                        AlertDialogs.showConfirm(getActivity()
                                , getResources().getString(R.string.logout_confirm_message), "네",
                                new LogoutConfirmListener(this), "아니오",
                                new CancelClickListener(this));
                    } else {
                        LogoutDao dao = new LogoutDao();
                        executeTask(dao);
                        getMainActivity().clearFragmentStack();
                    }
                    // return skips the closing step below, so the menu stays open after a logout
                    // tap.
                    return;
                }
                
                break;
                
            // Tapping the name acts only when it shows the login-required message. This item is
            // excluded from the closing step below, so the posted DelayedMenuRunnable is what
            // closes the menu 500 ms after login starts.
            case R.id.slide_menu_txtv_name:
                CharSequence message = ((TextView)v).getText();
                final boolean isNeddToLoginShowing = loginRequiredMessage.equals(message
                        .toString());
                if (isNeddToLoginShowing) {
                    startActivity(IntentFactory.createLoginIntent(2, false));
                    new Handler().postDelayed(new DelayedMenuRunnable(this), 500);
                    delay = 500;
                }
                break;
            default:
                break;
	    }
        
        UserSession session = KTApplication.get().getSessionState();
        // Closes the menu after delay for every item except the phone call, RailPlus inquiry,
        // mobile fax and name items. Example: a member tapping the coupon row closes it 500 ms
        // later, while tapping home posts the close with delay 0.
        if (v.getId() != R.id.slide_menu_btn_call_renbevan
                && v.getId() != R.id.slide_menu_btn_railplus_inquiry
                && v.getId() != R.id.slide_menu_btn_mobliefax
                && v.getId() != R.id.slide_menu_txtv_name) {
            // Menu close
            new Handler().postDelayed(new DelayedMenuCloseRunnable(this), delay);
        }
        // Delay fax close
        if (v.getId() == R.id.slide_menu_btn_mobliefax && session.isFaxAppInstalled()) {
            // Mobile fax closes the menu here only when the app is installed and a screen was
            // pushed. Otherwise the menu stays under the message or install dialog, and
            // InstallPlayStoreListener closes it on yes.
            new Handler().postDelayed(new DelayedFaxCloseRunnable(this), delay);
        }
	}
	
	/**
	 * The name text doubles as state, because onClick treats the login-required message as the
	 * sign of being logged out.
	 */
	public void setUserName(String name) {
	    viewHolder.nameText.setText(name);
	}
	
	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
	
    /**
     * Starts the RailPlus point inquiry. The result arrives in onTaskComplete under dao_point_inquiry.
     */
    private void requestRailPlusPoint() {
        PointInquiryDao dao = new PointInquiryDao();
        PointInquiryRequest request = dao.new PointInquiryRequest();
        request.setPointDvCd("1");//RAILPLUS 포인트 조회 : 1
        dao.setRequest(request);
        executeTask(dao);
    }
    
    /**
     * First step of the session-end chain. The answer arrives in onTaskComplete or onTaskError,
     * which cast it under dao_renbevan_point_inquiry.
     */
    private void requestRenbevanPoint() {
        RenbevanPointInquiryDao dao = new RenbevanPointInquiryDao();
        RenbevanPointInquiryRequest request = dao.new RenbevanPointInquiryRequest();
        request.setPointDvCd("1");//포인트 조회 : 1
        dao.setRequest(request);
        dao.setPending(false);
        dao.setTag(false);
        executeTask(dao);
    }
    
    /**
     * Requests the first coupon page. It is called only after a successful Renbevan point answer,
     * and both its success and its error paths end in verifyLoginSession.
     */
    private void requestCouponList() {
        DCCouponListDao dao = new DCCouponListDao();
        DCCouponListRequest request = dao.new DCCouponListRequest();
        request.setTxtSelPage("1");
        dao.setRequest(request);
        dao.setPending(false);
        dao.setTag(false);
        executeTask(dao);
    }
    
    /**
     * Asks for the cart count only while the app state's selected index is below zero, which is
     * how showLoggedOutState leaves it (-1).
     */
    private void verifyLoginSession() {
        if (KTApplication.get().getAppState().getSelectedIndex() < 0) {
            requestCartCount();
        }
    }
    
    @Override
    public void onTaskComplete(Task task) {
        // The parent's completion handling runs before the menu-specific cases.
        super.onTaskComplete(task);
        
        switch (task.getId()) {

            case R.id.dao_renbevan_point_inquiry: {
                RenbevanPointInquiryDao dao = (RenbevanPointInquiryDao)task;
                String point = dao.getResponse().getRenbevanPoint();
                // The Renbevan point goes, formatted by formatWithCommas, into the row that
                // prepareRefresh hid.
                viewHolder.trainPointText.setText(NumberFormatUtils.formatWithCommas(String.valueOf(point)));
                viewHolder.trainPointLayout.setVisibility(View.VISIBLE);
                
                String name = CryptoUtil.decrypt(AppPreferences.getMemberInfo());
                // A missing stored name becomes empty so that the greeting suffix still shows;
                // when the name is null, the text is just the suffix.
                name = name == null ? "" : name;
                name += greetingSuffix;
                setUserName(name);
                // Switching the button to the logout label makes its next tap take the logout
                // branch in onClick.
                viewHolder.loginButton.setText(logoutLabel);
                Drawable loginDrawable = getResources().getDrawable(R.drawable.selector_slide_menu_logout);
                viewHolder.loginButton.setCompoundDrawablesWithIntrinsicBounds(null, loginDrawable, null, null);
                
                // 할인쿠폰
                requestCouponList();
                break;
            }
                
                
            case R.id.dao_coupon_list: {
                DCCouponListDao dao = (DCCouponListDao)task;
                DCCouponListResponse res = dao.getResponse();
                // A null response leaves the coupon row hidden, as prepareRefresh set it.
                if (res != null) {
                    String couponSize = res.getTotalCount();
                    if (!StringUtil.isEmpty(couponSize)) {
                        // Parsing and printing again normalises the count, so "007" is shown as
                        // "7". An empty count leaves the row hidden.
                        viewHolder.couponCountText.setText(String.valueOf(Integer.parseInt(couponSize)));
                        viewHolder.couponCountLayout.setVisibility(View.VISIBLE);
                    }
                }
                // Runs whether or not a count was shown.
                verifyLoginSession();
                break;  
            }
                

            case R.id.dao_point_inquiry: {
                PointInquiryDao dao = (PointInquiryDao)task;
                String point = dao.getResponse().getRailPlusPoint();
                // An empty RailPlus point leaves the row hidden, as onSessionEnd left it.
                if (!StringUtil.isEmpty(point)) {
                    viewHolder.railPlusPointLayout.setVisibility(View.VISIBLE);
                    viewHolder.railPlusPointText.setText(NumberFormatUtils.formatWithCommas(point));
                }
                break;
            }

            case R.id.dao_logout:
                // The UI is reset to the logged-out look before the session itself is logged out.
                showLoggedOutState();
                KTApplication.get().getSessionState().logout();
                break;

            default:
                break;
	    }
    }
	
    /**
     * Errors from the Renbevan point and coupon requests are handled here. All other errors go to
     * the parent.
     */
    @Override
    public void onTaskError(Task task, AppException ex) {
        switch (task.getId()) {

            // A failed Renbevan point request is treated as a lost login. With auto-login on, the
            // stored credentials log in again. Otherwise the session is marked logged out.
            case R.id.dao_renbevan_point_inquiry:
                // These two cases cancel the task through the parent and do not call
                // super.onTaskError, so the parent's error handling is skipped for them.
                super.cancelTask(task);
                if (AppPreferences.isAutoLogin()) {
                    autoLogin();
                } else {
                    // 로그인 풀림, UI 초기화를 해줌
                    showLoggedOutState();
                    // Only the logged-in flag is cleared here, unlike the logout answer, which
                    // calls logout().
                    KTApplication.get().getSessionState().setLoggedIn(false);
                }
                break;
                
            case R.id.dao_coupon_list: {
                super.cancelTask(task);
                
                DCCouponListDao dao = (DCCouponListDao)task;
                DCCouponListResponse res = dao.getResponse();
                if (res != null) {
                    // That message code shows a count of 0, any other error hides the row, and a
                    // null response leaves the row as prepareRefresh set it.
                    if ("WRG000000".equals(res.gethMsgCd())) {// 데이터 없음
                        viewHolder.couponCountText.setText("0");
                        viewHolder.couponCountLayout.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.couponCountLayout.setVisibility(View.GONE);
                    }
                }
                // As on success, the chain ends in the cart-count check.
                verifyLoginSession();
                break;
                
            }

            default:
                super.onTaskError(task, ex);
                break;
        }
    }
    
    /**
     * Decrypts the stored id and password and sends them, with the stored login type, through
     * AutoLoginDao as a new login request.
     */
    private void autoLogin() {
        String encId = AppPreferences.getLoginId();
        String id = CryptoUtil.decrypt(encId);
        
        String encPw = AppPreferences.getLoginPw();
        String pw = CryptoUtil.decrypt(encPw);
        
        AutoLoginDao dao = new AutoLoginDao();
        LoginRequest request = dao.new LoginRequest();
        request.setLoginId(id);
        request.setLoginPw(pw);
        request.setLoginType(AppPreferences.getLoginType());
        dao.setRequest(request);
        dao.setPending(false);
        executeTask(dao);
    }
}
