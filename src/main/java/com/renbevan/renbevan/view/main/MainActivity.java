/*
 * Hosts the app's main screen: a top bar, a fragment container holding the main fragment, and a
 * sliding side menu. On creation it migrates legacy login data into preferences once, then starts
 * an auto-login if that is enabled. After that it builds the views, installs the main fragment,
 * may show a notice dialog, and sets up the menu. Completed tasks come back through
 * onTaskComplete. There, a successful auto-login fills the user session and may request the cart
 * count, which is stored in the app state and shown by updateCartBadge. Top-bar buttons clear the
 * fragment stack before pushing the chosen screen.
 */
package com.renbevan.renbevan.view.main;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.Toast;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.application.KTApplication;
import com.renbevan.renbevan.application.state.AppState;
import com.renbevan.renbevan.application.state.UserSession;
import com.renbevan.renbevan.constants.KTURLs;
import com.renbevan.renbevan.dao.cart.CartListDao;
import com.renbevan.renbevan.dao.cart.CartListDao.CartListResponse;
import com.renbevan.renbevan.dao.member.AutoLoginDao;
import com.renbevan.renbevan.dao.member.LoginDao;
import com.renbevan.renbevan.dao.member.LoginDao.LoginRequest;
import com.renbevan.renbevan.dao.member.LoginDao.LoginResponse;
import com.renbevan.renbevan.database.AesCrypto;
import com.renbevan.renbevan.database.AssetDatabaseHelper;
import com.renbevan.renbevan.db.util.SqliteFileUtil;
import com.renbevan.renbevan.util.AppPreferences;
import com.renbevan.renbevan.util2.CryptoUtil;
import app.util.AppLog;
import com.renbevan.renbevan.view.slidingmenu.SlidingMenuActivity;
import com.renbevan.renbevan.view.cart.CartFragment;
import com.renbevan.renbevan.view.common.CommonWebFragment;
import com.renbevan.renbevan.view.ticket.TicketMainFragment;
import app.dialog.AlertDialogs;
import app.task.Task;
import app.util.AndroidUtils;
import app.util.StringUtil;
import app.util.ToastHelper;

public class MainActivity extends SlidingMenuActivity implements View.OnClickListener {

	// Broadcasts
	BroadcastReceiver loginReceiver = new LoginReceiver(this);

	
	/**
	 * Views of the activity layout; onCreate assigns them, so methods that touch the top bar or
	 * the badge need to run after that.
	 */
	MainViews views;

	@Override
	public void onSessionEnd() {
		// Session end is forwarded to the displayed fragment only when there is one.
		if (getCurrentFragment() != null) {
			// Pass to the current fragment if available
			getCurrentFragment().onSessionEnd();
		}
	}

	/**
	 * Any action routed here only refreshes the cart badge. actionId and data are ignored, and
	 * null is always returned.
	 */
	public Bundle performAction(int actionId, Bundle data) {
		updateCartBadge();
		return null;
	}

	@Override
	public void onTaskComplete(Task task) {
		// Dispatches on the task id: auto-login and cart count are handled here, and any other
		// task goes to the base activity.
		int dao_id = task.getId();
		if (dao_id == R.id.dao_auto_login) {
			// 실행된 dao가 자동로그인 여부 확인인 경우
			LoginDao dao = (LoginDao)task; 
			LoginResponse mRes = dao.getResponse();
			// A null response leaves the session untouched and shows nothing.
			if (mRes != null) {
				// Only this message code counts as success; any other code shows the auto-login
				// failure message with a MainLogoutClickListener on the dialog.
				if ("IRZ000001".equals(mRes.gethMsgCd())) {
					// 정상 로그인 성공 처리
					AppPreferences.setMemberInfo(CryptoUtil.encrypt(mRes.getStrCustNm()));
					
					UserSession session = KTApplication.get().getSessionState();
					session.setLoggedIn(true);	// 로그인 상태값 True 셋팅
					session.setCustomerName(mRes.getStrCustNm());
					session.setMemberNo(mRes.getStrMbCrdNo());
					// 청소년 회원인지 확인 setting
					String userDivCode = mRes.getStrYouthAgrFlg();
					if ( userDivCode != null && "2".equals(userDivCode)) {
						session.setYouthAgrFlag2(true);	// 청소년 회원 정보 True 셋팅
					} else {
						session.setYouthAgrFlag2(false);	// 청소년 회원 정보 False 셋팅
					}
					// 플래그 값이 "5"인 경우 setting
					if ( userDivCode != null && "5".equals(userDivCode)) {
						session.setYouthAgrFlag5(true);
					} else {
						session.setYouthAgrFlag5(false);
					}
					
					String strCustDvCd = mRes.getStrCustDvCd();				// 고객구분코드
					String strCustSrtCd = mRes.getStrCustSrtCd();			// 고객종유형코드
					String strCustMgSrtCd = mRes.getStrCustMgSrtCd();		// 고객운영종유형코드
					
					// All three codes must be non-empty, and together they pick one membership
					// preference; each match only sets its flag to true, and no branch here clears
					// one.
					if(!StringUtil.isEmpty(strCustDvCd) && 
							!StringUtil.isEmpty(strCustSrtCd) && 
							!StringUtil.isEmpty(strCustMgSrtCd) ){
						
						if("C".equals(strCustDvCd) && "317".equals(strCustSrtCd) && "C".equals(strCustMgSrtCd)) {
							AppPreferences.setSejongMember(true);
						} else if ("C".equals(strCustDvCd) && "317".equals(strCustSrtCd) && "N".equals(strCustMgSrtCd)) {
							AppPreferences.setNajuMember(true);
						} else if ("C".equals(strCustDvCd) && "317".equals(strCustSrtCd) && "K".equals(strCustMgSrtCd)) {
							AppPreferences.setSinMember(true);
						}
					 }
					
					// The cart count is fetched after a successful login unless the session marks
					// it as skipped.
					if (!KTApplication.get().getSessionState().isCartCountSkipped()) {
						// 장바구니 개수 조회
						requestCartCount();
					}
					Toast.makeText(this, "자동로그인되었습니다.", Toast.LENGTH_SHORT).show();
					
				} else {
					// 자동로그인 실패
					AlertDialogs.showMessage(this, getResources().getString(R.string.auto_login_fail_message), new MainLogoutClickListener(this));
				}
			}
		} else if (dao_id == R.id.dao_cart_count) {
			// 장바구니 응답으로부터 장바구니 개수 갱신
			CartListDao dao = (CartListDao)task;
			CartListResponse response = dao.getResponse();
			
			// The count is stored in the app state's selected index only when cart info is
			// present; the badge is refreshed either way, from whatever value is already stored.
			if (response.getCartInfos() != null) {
				int cart_count = response.getCartCount();
				KTApplication.get()
						.getAppState()
						.setSelectedIndex(cart_count);
			}
			
			updateCartBadge();
		} else {
			super.onTaskComplete(task);
		}

	}

	/**
	 * Needs views assigned, since it sets the top bar and attaches the click listeners. The main
	 * fragment is inserted only on a fresh start, because after recreation the fragment manager
	 * restores its fragments.
	 */
	protected void initHelpers(Bundle savedInstanceState) {

		// Refresh
		updateMainView();
		setTopBarVisible(true);
		
		views.menuButton.setOnClickListener(this);
		views.logo1Layout.setOnClickListener(this);
		views.logo2Layout.setOnClickListener(this);
		views.logo3Layout.setOnClickListener(this);
		views.cartLayout.setOnClickListener(this);

		// Create and insert main fragment
		if (savedInstanceState == null) {
			replaceFragment(MainFragment.newInstance());
		}
	

		// 공지사항
		final AppState prefs = KTApplication.get()
			.getAppState();
		// When the notice has changed, it is shown with a hint about the details button appended,
		// and both button listeners get the custom view's checkbox.
		if (prefs.isNoticeChanged()) {
			String notice = prefs.getNoticeTitle();
			String dialog_text = notice + "\n\n'자세히' 버튼을 누르시면 상세정보 확인이 가능합니다.";
			
			Handler handler = new Handler();
			View v = LayoutInflater.from(this).inflate( R.layout.custom_alert_dialog2 , null);
			final CheckBox ch = (CheckBox) v.findViewById(R.id.custom_alert_dialog_check);
			new AlertDialog.Builder(this)
				.setTitle("공지사항")
				.setMessage(dialog_text)
				.setView(v)
				
				.setPositiveButton("자세히", new MainNoticeDialogClickListener(this, ch))
				.setNegativeButton("닫기", new MainCheckBoxDialogClickListener(this, ch))
				.show();
		}
	}
	
	
	/**
	 * true applies the main background and hides the three logo layouts; false uses a white bar
	 * and shows them, and each mode uses its own menu and cart icons.
	 */
	public void setTopBarVisible(boolean visible) {
		if (visible) {
			views.topLayout.setBackgroundResource(R.drawable.main_top_bg);
			views.menuImage.setBackgroundResource(R.drawable.c_fullmenu_btn01);
			views.logo1Layout.setVisibility(View.GONE);
			views.logo2Layout.setVisibility(View.GONE);
			views.logo3Layout.setVisibility(View.GONE);
			views.cartImage.setBackgroundResource(R.drawable.c_basket_btn01);
		} else {
			views.topLayout.setBackgroundColor(getResources().getColor(android.R.color.white));
			views.menuImage.setBackgroundResource(R.drawable.c_fullmenu_btn);
			views.logo1Layout.setVisibility(View.VISIBLE);
			views.logo2Layout.setVisibility(View.VISIBLE);
			views.logo3Layout.setVisibility(View.VISIBLE);
			views.cartImage.setBackgroundResource(R.drawable.c_basket_btn);
		}
	}
	
	/**
	 * Update main views
	 */
	public void updateMainView() {
		// Going through runOnUiThread lets callers on any thread request the refresh.
		runOnUiThread( new MainStartupRunnable(this) );
	}
	

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onBackPressed() {
		// Order matters: the fragment back stack is popped first, then the current fragment may
		// consume the press, and only after that is quitting considered.
		if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
			// Consume if we have a fragment stack
			super.onBackPressed();
		} else if (getCurrentFragment() != null && getCurrentFragment().consumeBackPress()) {
			// Consume if fragment instructs to do so
			ToastHelper.reset();
		} else if (ToastHelper.showUnlessRepeated(R.string.toast_quit)) {
			// We shall quit
			KTApplication.get() //
					.getAppState() //
					.resetSelectedIndex();
			// Quitting resets the app state's selected index, which also holds the cart count,
			// before the activity finishes.
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		// Every branch clears the fragment stack first, so each button starts from an empty stack.
		switch (v.getId()) {
		case R.id.main_btn_menu:
			clearFragmentStack();
			toggleMenu();
			
			// Here the installed flag is only ever set to true, never cleared.
			if(isFaxAppInstalled()) {
				KTApplication.get().getSessionState().setFaxAppInstalled(true);
				
			}
			break;
		
		case R.id.main_top_linear_logo1:
			clearFragmentStack();
			break;
		case R.id.main_top_linear_logo2:
			clearFragmentStack();
			pushFragment(TicketMainFragment.newInstance());
			break;
			
		case R.id.main_top_linear_logo3:
			clearFragmentStack();
			pushFragment(CommonWebFragment.newInstance(KTURLs.NOTICE_URL));
			break;
			
		case R.id.main_layout_cart:
			clearFragmentStack();
			pushFragment(CartFragment.newInstance());
			break;
		}
	}

	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void onCreate(final Bundle savedInstanceState) {
		// Super
		super.onCreate(savedInstanceState);

		// Content view
		setContentView(R.layout.activity_main);
		// Hardware acceleration is requested on the window only for SDK levels above KitKat.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
					WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
					);
		}
	
		// 1. 기존 DB에 저장되어있던 로그인 관련 정보 이전 [로그인여부 / 회원번호사용여부. 아이디저장여부. 아이디 / 비밀번호 저장여부, 유저아이디/비번, 보훈번호 ]
		
		// 2. 앱 실행시 자동로그인 체크여부에 따라 자동로그인 실행
		if ( !AppPreferences.isDataMigration() ) {
			// Legacy login data is migrated only while the migration flag is unset, and
			// checkSavedLoginInfo sets that flag at its end. It runs before auto-login so the
			// migrated credentials are the ones read.
			checkSavedLoginInfo();
		}
		
		if ( AppPreferences.isAutoLogin() ) {
			// 1.1. 자동로그인이 체크되어 있는 경우 자동로그인 실행
			autoLogin();
		}
		
		// Container view
		setContainerId(R.id.main_layout_fragment);
		
		
		// Views
		views = new MainViews(this, this);

		// Creates the helper once the views are ready
		initHelpers(savedInstanceState);

		// Sliding menu
		setupSlidingMenu();
		
		
		// Broadcast receivers
		registerReceiver(loginReceiver, new IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED));
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Pairs with the registration at the end of onCreate.
		unregisterReceiver(loginReceiver);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * The menu fragment is placed in menu_frame, where getMenuFragment looks it up. With touch
	 * mode none, swipes over the content don't open the menu, so it moves through calls such as
	 * toggleMenu and closeSlideMenu.
	 */
	private void setupSlidingMenu() {
		// Set menu view
		setBehindLayout(R.layout.menu_frame);
		android.support.v4.app.FragmentTransaction menuTransaction = getSupportFragmentManager().beginTransaction();
		menuTransaction.replace(R.id.menu_frame, new SlideMenuFragment());
		menuTransaction.commit();
		
		// Menu configuration
		SlidingMenu menu = getSlidingMenu();
		menu.setShadowWidthRes(R.dimen.shadow_width);
		menu.setShadowDrawable(R.drawable.shadow);
		menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		menu.setFadeDegree(0.35f);
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		menu.setOnOpenedListener(new MainMenuOpenedListener(this));
		menu.setOnClosedListener(new MainMenuClosedListener(this));
	}
	
	/**
	 * Copies login data from legacy storage into the current preferences and clears the legacy
	 * values. It then reads the veterans number from an old database file if one can be opened,
	 * deletes that file, and marks migration as done. Failures in the password, database and
	 * veterans-number steps are caught, so the flag is still set when those steps fail.
	 */
	private void checkSavedLoginInfo() {
		int login_type = AppPreferences.getLoginStat();
		// The login type is copied only when it is positive.
		if ( login_type > 0 ) {
			// 1. 로그인 타입 셋팅
			AppPreferences.setLoginType(String.valueOf(login_type));
		}
		
		boolean isAutoLogin = AppPreferences.isAutoLoginChecked();
		if ( isAutoLogin ) {
			// 2. 자동로그인 여부 셋팅 
			AppPreferences.setAutoLogin(isAutoLogin);
		}
		
		boolean isSaveId = AppPreferences.isIdSaved();
		// Member-number use follows the saved-ID setting, whether that is true or false.
		AppPreferences.setMemberNum(isSaveId);
		
		if ( isSaveId || isAutoLogin ) {
			// 3.1. 저장되어있는 회원번호 셋팅 [회원번호를 사용하거나 자동로그인 사용자에 대하여 로그인 아이디를 셋팅해준다]
			// 3.1.1. 로그인 타입이 4인 경우 '-'를 제거하여 저장
			String tmpId = AppPreferences.getUserId();
			// For login type 4, dashes are stripped before encrypting; e.g. "1234-5678" becomes
			// "12345678".
			AppPreferences.setLoginId(CryptoUtil.encrypt( login_type == 4 ? tmpId.replace("-", "") : tmpId));
		}
		
		if ( isAutoLogin ) {
			// 4. 자동로그인 사용자에 대해 로그인 비밀번호를 셋팅
			try {
				// The legacy password is decrypted with the legacy key and re-encrypted with
				// CryptoUtil; if that fails, the step is skipped silently.
				AppPreferences.setLoginPw(CryptoUtil.encrypt(AesCrypto.decrypt("<LEGACY_PASSWORD_KEY>", AppPreferences.getUserPassword())));
				AppPreferences.setAutoLogin(true);
			} catch (Exception e) {
				// no-op
			}
		}
		
		// 5. 로그인 관련 정보 지우기
		AppPreferences.clearSavedInfo(this);
		
		// 6. 보훈번호 정보 셋팅
		String[] user_info = new String[19];
		boolean db_find_yn = false;
		
		try {
			String dbPath = "/data/data/com.renbevan.renbevan/databases/" + AssetDatabaseHelper.databaseName ;
			// The database is read only when the file can be opened; otherwise user_info stays an
			// array of nulls and the veterans block below is skipped.
			db_find_yn = SqliteFileUtil.canOpenDatabase(dbPath);		// db파일 유무 체크
			AppLog.debug("DB Check="+db_find_yn);
			if(db_find_yn) {
				// DB 파일 있을경우 정보 갖고오기
				AssetDatabaseHelper mAssetDb = new AssetDatabaseHelper(this, "myinfoset", null, 1);
				mAssetDb.openDatabase();
				user_info = mAssetDb.getUserCardInfo();
			}
		} catch (Exception e) {
			// no-op
		}
		
		if ( db_find_yn ) {
			try {
				// Index 0 holds the veterans number, and empty values are not stored.
				String tmp2 = user_info[0];
				AppLog.info("보훈번호", tmp2);
				if ( !StringUtil.isEmpty(tmp2) ) {
					AppPreferences.setVeteransNumber(CryptoUtil.encrypt( tmp2 ));
				}
			} catch (Exception e) {
				// no-op
			}
			
			String dbPath = "/data/data/com.renbevan.renbevan/databases/" + AssetDatabaseHelper.databaseName ;
			// The legacy file is deleted after reading, whether or not a number was found.
			SqliteFileUtil.deleteDatabaseFile(dbPath);
		}
		
		AppPreferences.setDataMigration(true);
	}
	
	/**
	 * Sends the stored credentials, decrypted, without a pending state; the result is handled in
	 * onTaskComplete.
	 */
	private void autoLogin() {
		String id = CryptoUtil.decrypt(AppPreferences.getLoginId());
		String pw = CryptoUtil.decrypt(AppPreferences.getLoginPw());
		
		AutoLoginDao dao = new AutoLoginDao();
		// LoginRequest is an inner class of the dao, so it is created through the dao instance.
		LoginRequest request = dao.new LoginRequest();
		request.setLoginId(id);
		request.setLoginPw(pw);
		request.setLoginType(AppPreferences.getLoginType());
		
		dao.setRequest(request);
		dao.setPending(false);
		executeTask(dao);
	}

	public SlideMenuFragment getMenuFragment() {
		return (SlideMenuFragment)getSupportFragmentManager().findFragmentById(R.id.menu_frame);
	}
	
	/**
	 * 팩스 앱 설치여부 확인
	 */
	public boolean isFaxAppInstalled() {
		// getLaunchIntentForPackage returns null when the package isn't installed or has no
		// launcher entry.
		Intent intent=getPackageManager().getLaunchIntentForPackage("com.dho.mobilefax");
		if(intent==null) return false;
		else return true; 
	}
	
	
	/**
	 * Requires a current fragment with a view, since that view is used to hide the keyboard. The
	 * menu fragment's onSessionEnd is called before each toggle.
	 */
	public void toggleMenu() {
		// hide keyboard;
		AndroidUtils.hideKeyboard(getCurrentFragment().getView());
		getMenuFragment().onSessionEnd();
		super.toggleSlidingMenu();
	}

	public void closeSlideMenu() {
		getSlidingMenu().showContent();
	}
	

	/**
	 * Reads the count stored in the app state's selected index; 0 or more is shown, e.g. 3 shows
	 * "3". A negative value hides the badge but keeps its space, because INVISIBLE is used rather
	 * than GONE.
	 */
	public void updateCartBadge() {
		// Update cart count
		int cartCount = KTApplication.get()
				.getAppState()
				.getSelectedIndex();
		if (cartCount > -1) {
			// Show count
			views.cartCountLayout.setVisibility(View.VISIBLE);
			views.cartCountText.setText(String.valueOf(cartCount));
		} else {
			// Hide badge
			views.cartCountLayout.setVisibility(View.INVISIBLE);
			views.cartCountText.setText("");
		}
	}
}
