/*
 * Common base for the app's activities that reacts to DAO task results. A matching auto-login
 * response fills the UserSession and preferences. Errors become dialogs, a fresh login with stored
 * credentials, or a login screen. Errors that handleDaoResult handles cancel the task instead of
 * reaching the base error path. Helpers cover the title bar with its close button, a cart count
 * request, and passing activity results and login results to the current fragment.
 */
package com.renbevan.renbevan.view.common;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import app.navigation.ActivityStack;
import app.dialog.AlertDialogs;
import app.exception.AppException;
import app.exception.ErrorResult;
import app.task.Task;
import app.util.StringUtil;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.application.KTApplication;
import com.renbevan.renbevan.application.state.UserSession;
import com.renbevan.renbevan.dao.cart.CartCountDao;
import com.renbevan.renbevan.dao.member.AutoLoginDao;
import com.renbevan.renbevan.dao.member.LoginDao;
import com.renbevan.renbevan.dao.member.LoginDao.LoginRequest;
import com.renbevan.renbevan.dao.member.LoginDao.LoginResponse;
import com.renbevan.renbevan.dao.reservation.ReservationDao;
import com.renbevan.renbevan.dao.reservation.ReservationDao.ReservationRequest;
import com.renbevan.renbevan.dao.ticket.TicketListDao;
import com.renbevan.renbevan.exception.RenbevanException;
import com.renbevan.renbevan.exception.RenbevanMessageException;
import com.renbevan.renbevan.util.AppPreferences;
import com.renbevan.renbevan.util.IntentFactory;
import com.renbevan.renbevan.util2.CryptoUtil;

/**
 * 애플리케이션 Activity
 * 
 */
public abstract class BaseActivity extends app.base.BaseActivity {

    @Override
    public void onTaskComplete(Task task) {
		// The base class runs first; after it, only the auto-login task id gets extra handling
		// here, and a null response is ignored.
		super.onTaskComplete(task);
		
		if (task.getId() == R.id.dao_auto_login) {

    		LoginResponse response = ((LoginDao) task).getResponse();

    		if (response != null) {
				final String code = response.gethMsgCd();
	    		// Only this exact response code is taken as a login; any other code shows the
	    		// failure message, whose button logs the session out.
	    		if ("IRZ000001".equals(code)) {
		    		// Ends the previous session state before the new customer name and member
		    		// number are written.
		    		this.clearResult();
		    		AppPreferences.setMemberInfo(CryptoUtil.encrypt(response.getStrCustNm()));

	    			UserSession us = KTApplication.get().getSessionState();
	    			us.setLoggedIn(true);
					us.setCustomerName(response.getStrCustNm());
					us.setMemberNo(response.getStrMbCrdNo());

	    			String strYouthAgrFlg  = response.getStrYouthAgrFlg();	    			
    				// The two youth flags exclude each other: "2" sets only flag2, "5" sets only
    				// flag5, and null or any other value clears both.
    				if (strYouthAgrFlg != null && "2".equals(strYouthAgrFlg)) {
    					us.setYouthAgrFlag2(true);
    				} else {
    					us.setYouthAgrFlag2(false);
    				}

    				if (strYouthAgrFlg != null && "5".equals(strYouthAgrFlg)) {
    					us.setYouthAgrFlag5(true);
    				} else {
    					us.setYouthAgrFlag5(false);
    				}

	    			String strCustDvCd = response.getStrCustDvCd();
	    			String strCustSrtCd = response.getStrCustSrtCd();
	    			String strCustMgSrtCd = response.getStrCustMgSrtCd();

	    			// If any of the three codes is empty, no member preference is touched.
	    			// Otherwise only the listed combinations set a flag, and this block never
	    			// clears a flag already set; for example, a third code of "N" sets only
	    			// setNajuMember.
	    			if ( StringUtil.isEmpty(strCustDvCd) || StringUtil.isEmpty(strCustSrtCd) || StringUtil.isEmpty(strCustMgSrtCd) ) {
	    				// 코드 값이 비어 있으면 사용자구분코드를 처리하지 않음.
	    			} else if ( "C".equals(strCustDvCd) && "317".equals(strCustSrtCd) && "C".equals(strCustMgSrtCd) ) {
    					AppPreferences.setSejongMember(true);
	    			} else if ( "C".equals(strCustDvCd) && "317".equals(strCustSrtCd) && "N".equals(strCustMgSrtCd) ) {
						AppPreferences.setNajuMember(true);
					} else if ( "C".equals(strCustDvCd) && "317".equals(strCustSrtCd) && "K".equals(strCustMgSrtCd) ) {
    					AppPreferences.setSinMember(true);
	    			}

	    		} else {
	    			AlertDialogs.showMessage(this, getResources().getString(R.string.auto_login_fail_message), new AutoLoginFailListener(this));
	        	}
    		}
		}
	}

	@Override
	public void onTaskError(Task task, AppException error) {

		// Handled errors are cancelled through cancelTask; only unhandled ones reach the base
		// error handling.
		boolean b = this.handleDaoResult(task, error);
		if (b) {
			super.cancelTask(task);
		} else {
			super.onTaskError(task, error);
		}
	}

	/**
	 * Order matters: setTitleWithClose installs CloseButtonListener, so the custom listener must be set
	 * after it.
	 */
	protected void setTitleWithCloseListener(String title, View.OnClickListener listener) {
		this.setTitleWithClose(title);
		this.findViewById(R.id.common_btn_close).setOnClickListener(listener);
	}

	protected void setTitleWithClose(String title) {
		// Hides the back button so only close shows. The title turns red only for the one exact
		// text compared below and keeps its colour otherwise.
		this.findViewById(R.id.common_btn_back).setVisibility(View.GONE);
		this.findViewById(R.id.common_btn_close).setOnClickListener(new CloseButtonListener(this));
		((TextView) this.findViewById(R.id.common_textview_title)).setText(title);
		if (title.equals("비상승차권")) {
			((TextView) this.findViewById(R.id.common_textview_title)).setTextColor(Color.RED);
		}
	}

	/**
	 * DAO 처리중 표준 에러메시지 결과처리
	 *
	 * @param task
	 * @param error
	 */
	protected boolean handleDaoResult(Task task, AppException error) {

		boolean isHandled = false;

		// Branches are tested in this order, so an error matching an earlier type never reaches a
		// later one. Each matched branch returns true, and any other error returns false for the
		// base handler.
		if (error instanceof ErrorResult) {
			// Service-check failures offer the offline ticket list in stopped mode or closing the
			// activity. Auto-login failures log out after the message. Every other task offers the
			// list in running mode or closing.
			if (task.getId() == R.id.dao_check_service) {
				AlertDialogs.showConfirm(
						this,
						getResources().getString(R.string.network_error_message1),
						"네", new OpenOfflineTicketStoppedListener(this),
						"아니오", new CheckServiceCancelListener(this));
			} else if (task.getId() == R.id.dao_auto_login) {
				AlertDialogs.showMessage(this, getResources().getString(R.string.auto_login_fail_message), new LogoutOnClickListener(this));
			} else {
				AlertDialogs.showConfirm(
						this,
						getResources().getString(R.string.network_error_message2),
						"네", new OpenOfflineTicketRunningListener(this),
						"아니오", new NetworkErrorCancelListener(this));
			}
			isHandled = true;
		} else if (error instanceof RenbevanMessageException) {
			// Tries a fresh login with the decrypted stored id and password and the stored login
			// type; the error counts as handled as soon as this task is started.
			String id = CryptoUtil.decrypt(AppPreferences.getLoginId());
			String pw = CryptoUtil.decrypt(AppPreferences.getLoginPw());

			AutoLoginDao dao = new AutoLoginDao();
			LoginRequest request = dao.new LoginRequest();
			request.setLoginId(id);
			request.setLoginPw(pw);
			request.setLoginType(AppPreferences.getLoginType());

			dao.setRequest(request);
			dao.setPending(false);

			executeTask(dao);

			isHandled = true;

		} else if (error instanceof RenbevanException) {

    		/* 예약창 Case 로그인유도와 바로 로그인 유도일때 바로 즉시 호출한다 */
			boolean showLogin = (task.getTag() != null && task.getTag() instanceof Boolean)
					? Boolean.parseBoolean(task.getTag().toString()) : true;
			// Only a Boolean tag can suppress the login screen: Boolean.FALSE skips it, while a
			// null or non-Boolean tag shows it. Either way the error is marked handled, so the
			// task is cancelled.
			if (showLogin) {
				if (task instanceof ReservationDao) {
    	    		
					ReservationRequest req = ((ReservationDao) task).getRequest();
					// A reservation that has isNonmemberNotEnable or isPly set passes false as the
					// second argument; any other reservation passes true.
					if (req.isNonmemberNotEnable() || req.isPly()) {
						Intent intent = IntentFactory.createLoginIntentWithReservation(1, false, true);
						startActivity(intent);
					} else {
						Intent intent = IntentFactory.createLoginIntentWithReservation(1, true, true);
	    	    		startActivity(intent);
					}

				} else if (task instanceof TicketListDao) {
    	    		
    	    		// Ticket list tasks pass true as the second argument, and every other
    	    		// non-reservation task passes false.
    	    		Intent intent = IntentFactory.createLoginIntent(1, true);
    	    		startActivity(intent);
    	    		
    	    	} else {
    	    		Intent intent = IntentFactory.createLoginIntent(1, false);
    	    		startActivity(intent);
    	    	}
			}

    		isHandled = true;
		}

		return isHandled;
	}

	/**
	 * clear Result
	 */
	public void clearResult() {
		// Only ends the session through onSessionEnd; onTaskComplete calls it before storing a new
		// login.
		onSessionEnd();
	}

	/**
	 * close
	 */
	public void closeActivity() {
		finish();
	}

	/**
	 * call reset Cart State
	 */
	public void resetCartState() {
		KTApplication.get().getAppState().resetSelectedIndex();
	}

	/**
	 * call reset login session
	 */
	public void resetLoginSession() {
		KTApplication.get().getSessionState().resetSession();
	}

	/**
	 * Returns the activity just below the top of the stack, for example index 2 when four are
	 * open. Returns null unless more than two are open. The entry is cast to BaseActivity.
	 */
	protected BaseActivity getPreviousActivity() {
		int size = ActivityStack.getActivityCount();
		return size > 2 ? (BaseActivity) ActivityStack.getActivityAt(size - 2) : null;
	}

	protected void requestCartCount() {
    	// Starts a cart count task with a newly created request; nothing is returned from here.
    	CartCountDao dao = new CartCountDao();
    	dao.setRequest(dao.new CartListRequest());
		dao.setPending(false);

    	executeTask(dao);
	}

	@Override
	public void clearFragmentStack() {
		super.clearFragmentStack();
	}

	/**
	 * onActivityResult
	 *
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results go only to the current fragment and are dropped when there is none. A request
		// that a fragment started itself carries its index, and the support library hands it on.
		if ((requestCode >> 16) != 0) {
			super.onActivityResult(requestCode, resultCode, data);
		} else if (getCurrentFragment() != null) {
			getCurrentFragment().onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// A LOGIN_RESULT of true refreshes the current fragment's cart for guests, and false pops
		// the fragment. Both paths need a non-null BaseScreenFragment as the current fragment;
		// intents without the extra change nothing.
		if (intent.hasExtra("LOGIN_RESULT")) {
			if (intent.getBooleanExtra("LOGIN_RESULT", false)) {
				((BaseScreenFragment) this.getCurrentFragment()).refreshCartIfGuest();
			} else {
				((BaseScreenFragment) this.getCurrentFragment()).popFragment();
			}
		}
	}
}
