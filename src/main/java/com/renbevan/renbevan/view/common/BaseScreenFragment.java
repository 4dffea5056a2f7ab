/*
 * Base screen that wires header buttons, navigation through MainActivity, and the results and
 * errors of background tasks. Tasks are started with executeTask and return through
 * onTaskComplete, which dispatches on the task id. An auto-login result fills the session and
 * preferences. A payment or issue result chains a ticket list request for members, and that list
 * is cached encrypted in the local database. onTaskError asks handleRequestError whether it dealt
 * with the error, which may show a dialog, retry login with the stored account, or open a login
 * screen. Shared state lives in KTApplication's session and app state and in AppPreferences.
 */
package com.renbevan.renbevan.view.common;

import android.content.Intent;
import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.base.BaseFragment;
import app.dialog.AlertDialogs;
import app.exception.AppException;
import app.exception.ErrorResult;
import app.task.Task;
import app.util.AndroidUtils;
import app.util.StringUtil;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.application.KTApplication;
import com.renbevan.renbevan.application.state.UserSession;
import com.renbevan.renbevan.dao.cart.CartCountDao;
import com.renbevan.renbevan.dao.cart.CartListDao;
import com.renbevan.renbevan.dao.member.AutoLoginDao;
import com.renbevan.renbevan.dao.member.LoginDao;
import com.renbevan.renbevan.dao.reservation.ReservationDao;
import com.renbevan.renbevan.dao.ticket.TicketListDao;
import com.renbevan.renbevan.exception.RenbevanException;
import com.renbevan.renbevan.exception.RenbevanMessageException;
import com.renbevan.renbevan.orm.DatabaseManager;
import com.renbevan.renbevan.db.entity.UserIssue;
import com.renbevan.renbevan.util.AppPreferences;
import com.renbevan.renbevan.util.IntentFactory;
import com.renbevan.renbevan.util2.CryptoUtil;
import com.renbevan.renbevan.util2.DeviceUtil;
import com.renbevan.renbevan.util2.JsonUtil;
import app.util.AppLog;
import com.renbevan.renbevan.view.main.MainActivity;
import com.renbevan.renbevan.view.ticket.TicketMainFragment;

import java.sql.SQLException;

public abstract class BaseScreenFragment extends BaseFragment {
    /**
     * Calls onSessionEnd first, then requests the cart count only when the session is a member
     * one, that is when isNonMember is false.
     */
    protected void refreshCartIfGuest() {
        onSessionEnd();

        if (!KTApplication.get().getSessionState().isNonMember()) {
            requestCartCount();
        }
    }

    /**
     * Pops at most one entry, synchronously; with an empty back stack nothing happens.
     */
    protected void popFragment() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStackImmediate();
        }
    }

    /**
     * Casts the host activity, so hosting this in another activity type throws ClassCastException;
     * a detached fragment gets null.
     */
    public MainActivity getMainActivity() {
        return (MainActivity) super.getActivity();
    }

    /**
     * Runs with setPending(false). The result is handled in onTaskComplete under dao_cart_count.
     */
    protected void requestCartCount() {
        CartCountDao task = new CartCountDao();
        // CartListRequest is an inner class, so it has to be created through the task instance.
        task.setRequest(task.new CartListRequest());
        task.setPending(false);
        executeTask(task);
    }

    protected void setSecureScreen() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // The flag is set on the window, then the decor view is removed and re-added with
                // the window's current attributes so the window manager receives the new flag for
                // the view already shown.
                super.getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE);

                Window window = super.getActivity().getWindow();
                WindowManager wm = super.getActivity().getWindowManager();
                wm.removeViewImmediate(window.getDecorView());
                wm.addView(window.getDecorView(), window.getAttributes());
            }
        } catch (Exception e) {
        }
    }

    protected void clearSecureScreen() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // Mirrors setSecureScreen: it clears FLAG_SECURE, re-attaches the decor view the
                // same way, and swallows exceptions the same way.
                super.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);

                Window window = super.getActivity().getWindow();
                WindowManager wm = super.getActivity().getWindowManager();
                wm.removeViewImmediate(window.getDecorView());
                wm.addView(window.getDecorView(), window.getAttributes());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Asks for the first page, with index and page number "1" and empty hAbrdDtFrom and hAbrdDtTo.
     * The result returns under dao_ticket_list in onTaskComplete.
     */
    protected void requestTicketList() {
        TicketListDao task = new TicketListDao();

        TicketListDao.TicketListRequest request = task.new TicketListRequest();

        request.setTxtDeviceId(DeviceUtil.getDeviceId(super.getActivity()));
        request.setTxtIndex("1");
        request.sethPageNo("1");
        request.sethAbrdDtFrom("");
        request.sethAbrdDtTo("");

        UserSession userSession = KTApplication.get().getSessionState();

        // A non-member sends hiduserYn "N" with the name, phone number and password held in the
        // session; a member sends only "Y".
        if (userSession.isNonMember()) {
            request.setHiduserYn("N");
            request.setHidName(userSession.getCustomerName());
            request.setHidTeleNo(userSession.getPhoneNumber());
            request.setHidPwd(userSession.getPassword());
        } else {
            request.setHiduserYn("Y");
        }

        task.setRequest(request);
        executeTask(task);
    }

    /**
     * Pops exactly count entries, but only when the stack holds more than count. For example,
     * count 2 with 3 entries pops 2 and leaves 1, while count 2 with 2 entries pops none.
     * popBackStack is asynchronous, so the pops take effect when the activity's support fragment
     * manager runs its pending transactions.
     */
    public void popBackStackCount(int count) {
        FragmentManager fragmentManager = super.getActivity().getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > count) {
            for (int i = 0; i < count; ++i) {
                fragmentManager.popBackStack();
            }
        }
    }

    /**
     * The base handler runs first, then the task id selects the branch; ids not listed fall
     * through with no further work here.
     */
    @Override
    public void onTaskComplete(Task task) {
        super.onTaskComplete(task);

        int taskId = task.getId();

        if (taskId == R.id.dao_auto_login) {
            // 로그인
            LoginDao dao = (LoginDao) task;
            LoginDao.LoginResponse response = dao.getResponse();

            // A null login response is ignored silently, with no alert.
            if (response != null) {
                // Only message code "IRZ000001" counts as a successful login. Any other code shows
                // the auto-login failure alert, whose button logs the session out.
                if ("IRZ000001".equals(response.gethMsgCd())) {
                    // session 설정
                    refreshCartIfGuest();
                    // The customer name is stored encrypted in preferences.
                    AppPreferences.setMemberInfo(CryptoUtil.encrypt(response.getStrCustNm()));

                    UserSession userSession = KTApplication.get().getSessionState();
                    userSession.setLoggedIn(true);
                    userSession.setMemberNo(response.getStrMbCrdNo());

                    String youthAgr = response.getStrYouthAgrFlg();

                    // Both flags come from one field: "2" sets only flag 2, "5" sets only flag 5,
                    // and null or any other value clears both.
                    if (youthAgr != null && "2".equals(youthAgr)) {
                        userSession.setYouthAgrFlag2(true);
                    } else {
                        userSession.setYouthAgrFlag2(false);
                    }

                    if (youthAgr != null && "5".equals(youthAgr)) {
                        userSession.setYouthAgrFlag5(true);
                    } else {
                        userSession.setYouthAgrFlag5(false);
                    }

                    String custDvCd = response.getStrCustDvCd();
                    String custSrtCd = response.getStrCustSrtCd();
                    String custMgSrtCd = response.getStrCustMgSrtCd();

                    // All three codes must be non-empty. With custDvCd "C" and custSrtCd "317", a
                    // custMgSrtCd of "C", "N" or "K" sets the matching preference to true. Nothing
                    // here resets these preferences to false.
                    if (!StringUtil.isEmpty(custDvCd) && !StringUtil.isEmpty(custSrtCd) && !StringUtil.isEmpty(custMgSrtCd)) {
                        if ("C".equals(custDvCd) && "317".equals(custSrtCd)
                                && "C".equals(custMgSrtCd)) {
                            AppPreferences.setSejongMember(true);
                        } else if ("C".equals(custDvCd) && "317".equals(custSrtCd)
                                && "N".equals(custMgSrtCd)) {
                            AppPreferences.setNajuMember(true);
                        } else if ("C".equals(custDvCd) && "317".equals(custSrtCd)
                                && "K".equals(custMgSrtCd)) {
                            AppPreferences.setSinMember(true);
                        }
                    }
                } else {
                    AlertDialogs.showMessage(super.getActivity(),
                            super.getResources().getString(R.string.auto_login_fail_message),
                            new ClearLoginClickListener(this));
                }
            }
        } else if (taskId == R.id.dao_cart_count) {
            CartListDao dao = (CartListDao) task;
            CartListDao.CartListResponse response = dao.getResponse();

            // The count is saved into app state through setSelectedIndex only when cart infos are
            // present. The main activity is asked to perform action_cart_countable either way, if
            // it is attached.
            if (response.getCartInfos() != null) {
                int cartCount = response.getCartCount();
                KTApplication.get().getAppState().setSelectedIndex(cartCount);
            }

            if (getMainActivity() != null) {
                getMainActivity().performAction(R.id.action_cart_countable, null);
            }
        } else if (taskId == R.id.dao_comm_payment || taskId == R.id.dao_pass_payment
                || taskId == R.id.dao_rsv_payment || taskId == R.id.dao_rsv_issue) {
            // After a payment or issue, members get a fresh ticket list, and the dao_ticket_list
            // branch below then re-caches it; non-members are skipped.
            if (!KTApplication.get().getSessionState().isNonMember()) {
                requestTicketList();
            }

        } else if (taskId == R.id.dao_ticket_list) {
            if (!KTApplication.get().getSessionState().isNonMember()) {
                try {
                    // Caching happens only for a member who is online and whose stored login id
                    // decrypts to a non-empty value. The whole response is turned into JSON,
                    // encrypted, and saved as the UserIssue for that id.
                    if (!KTApplication.get().getSessionState().isOfflineMode()) {
                        TicketListDao dao = (TicketListDao) task;
                        TicketListDao.TicketListResponse response = dao.getResponse();

                        String loginId = CryptoUtil.decrypt(AppPreferences.getLoginId());

                        if (!StringUtil.isEmpty(loginId)) {
                            UserIssue user = new UserIssue();
                            user.setUserId(loginId);
                            user.setIssueList(CryptoUtil.encrypt(JsonUtil.toJson(response)));

                            try {
                                // A database failure is only logged. The outer catch logs anything
                                // else, such as a decryption or JSON error, so a caching failure
                                // does not stop task completion.
                                DatabaseManager.getInstance().saveUser(user);
                            } catch (SQLException e) {
                                AppLog.error("ticket list save failed: " + e);
                            }
                        }
                    }
                } catch (Exception e) {
                    AppLog.error("ticket list store failed: " + e);
                }
            }
        }
    }

    /**
     * The error is checked first by handleRequestError.
     */
    @Override
    public void onTaskError(Task task, AppException e) {
        // A true result means the error was dealt with here, so the task goes to cancelTask
        // instead of the default error handling.
        boolean isCanceled = handleRequestError(task, e);
        if (isCanceled) {
            super.cancelTask(task);
        } else {
            super.onTaskError(task, e);
        }
    }

    /**
     * Starts from MainActivity, so the result reaches the activity's onActivityResult rather than
     * this fragment's.
     */
    public void startActivityForResultFromMain(Intent intent, int requestCode) {
        getMainActivity().startActivityForResult(intent, requestCode);
    }

    public void pushScreen(BaseScreenFragment fragment) {
        // Shows the fragment through MainActivity with the arguments true, false;
        // pushScreenWithCode does the same and adds a request code for a result.
        getMainActivity().showFragment(fragment, true, false);
    }

    public void pushScreenWithCode(BaseScreenFragment fragment, int requestCode) {
        getMainActivity().showFragmentForResult(fragment, true, false, requestCode);
    }

    /**
     * Hides the activity's shared top bar and uses this screen's own header inside wrapper. Its
     * back button gets BackOrHomeClickListener and its close button is hidden. wrapper must
     * contain common_btn_back, common_btn_close and common_textview_title, otherwise findViewById
     * returns null and this throws.
     */
    protected void setupHeader(String titleStr, View wrapper) {
        if (getMainActivity() != null) {
            getMainActivity().setTopBarVisible(false);
        } else {
            AppLog.error("getMainActivity() == null");
        }

        wrapper.findViewById(R.id.common_btn_back).setVisibility(View.VISIBLE);
        wrapper.findViewById(R.id.common_btn_back).setOnClickListener(new BackOrHomeClickListener(this));
        wrapper.findViewById(R.id.common_btn_close).setVisibility(View.GONE);

        TextView txtTitle = (TextView) wrapper.findViewById(R.id.common_textview_title);
        txtTitle.setText(titleStr);
    }

    /**
     * Follows the same layout rules as setupHeader, but the back button can be hidden. When shown,
     * it uses BackPressClickListener.
     */
    protected void setupHeaderWithBackOption(String titleStr, View wrapper, boolean isShowBack) {
        getMainActivity().setTopBarVisible(false);

        if (!isShowBack) {
            wrapper.findViewById(R.id.common_btn_back).setVisibility(View.GONE);
        } else {
            wrapper.findViewById(R.id.common_btn_back).setVisibility(View.VISIBLE);
            wrapper.findViewById(R.id.common_btn_back).setOnClickListener(new BackPressClickListener(this));
        }

        wrapper.findViewById(R.id.common_btn_close).setVisibility(View.GONE);

        TextView txtTitle = (TextView) wrapper.findViewById(R.id.common_textview_title);
        txtTitle.setText(titleStr);
    }

    /**
     * Returns true when the fragment is detached or the error is an ErrorResult,
     * RenbevanMessageException or RenbevanException. A true result makes onTaskError cancel the
     * task; any other exception returns false and goes to the base onTaskError.
     */
    protected boolean handleRequestError(Task task, AppException e) {
        boolean activityIsFinishing = false;

        if (super.getActivity() == null) {
            activityIsFinishing = true;
        } else if (e instanceof ErrorResult) {
            // For the service check, the first button opens the offline ticket list and the second
            // calls goBack. For any other task, the first button opens the running offline tickets
            // and the second goes to FragmentActionClickListener.
            if (task.getId() == R.id.dao_check_service) {
                AlertDialogs.showConfirm(super.getActivity(),
                        super.getResources().getString(R.string.network_error_message1),
                        "네", new OfflineTicketOpenListener(this),
                        "아니오", new DismissClickListener(this));
            } else {
                AlertDialogs.showConfirm(super.getActivity(),
                        super.getResources().getString(R.string.network_error_message2),
                        "네", new OfflineTicketRunningListener(this),
                        "아니오", new FragmentActionClickListener(this));
            }

            activityIsFinishing = true;
        } else if (e instanceof RenbevanMessageException) {
            // 저장된 계정으로 자동 로그인 재시도
            String autoLoginId = CryptoUtil.decrypt(AppPreferences.getLoginId());
            // The stored login id and password are decrypted from preferences. The retry runs with
            // setPending(false) and is counted as handled even before its result arrives.
            String autoLoginPw = CryptoUtil.decrypt(AppPreferences.getLoginPw());

            AutoLoginDao dao = new AutoLoginDao();
            LoginDao.LoginRequest request = dao.new LoginRequest();
            request.setLoginId(autoLoginId);
            request.setLoginPw(autoLoginPw);
            request.setLoginType(AppPreferences.getLoginType());

            dao.setRequest(request);
            dao.setPending(false);
            executeTask(dao);

            activityIsFinishing = true;
        } else if (e instanceof RenbevanException) {
            // 태그가 없으면 로그인 화면으로 보낸다
            boolean needLoginFlag = true;
            // A Boolean tag overrides the default of true, and a non-Boolean tag is ignored. For
            // example, a tag of false skips every login redirect but still returns true.
            if (task.getTag() != null && task.getTag() instanceof Boolean) {
                Boolean tag = Boolean.parseBoolean(task.getTag().toString());
                needLoginFlag = tag;
            }

            if (needLoginFlag) {
                // A pending ticket request takes priority: the ticket main screen is pushed and
                // the flag is cleared so that it applies only once.
                if (KTApplication.get().getSessionState().isTicketRequested()) {
                    pushScreen(TicketMainFragment.newInstance());
                    KTApplication.get().getSessionState().setTicketRequested(false);
                } else if (task instanceof ReservationDao) {
                    ReservationDao reservationDao = (ReservationDao) task;
                    ReservationDao.ReservationRequest request = reservationDao.getRequest();

                    // Reservations that are isNonmemberNotEnable or isPly pass false as the second
                    // login-intent argument; other reservations pass true.
                    if (request.isNonmemberNotEnable() || request.isPly()) {
                        startActivity(IntentFactory.createLoginIntentWithReservation(2, false, true));
                    } else {
                        startActivity(IntentFactory.createLoginIntentWithReservation(2, true, true));
                    }
                } else if (task instanceof TicketListDao) {
                    startActivity(IntentFactory.createLoginIntent(2, true));
                } else {
                    startActivity(IntentFactory.createLoginIntent(2, false));
                }
            }

            activityIsFinishing = true;
        }

        return activityIsFinishing;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The top bar comes back only at the root, when the back stack is empty. The keyboard is
        // then hidden for this screen's view.
        if (super.getActivity() instanceof MainActivity) {
            if (getFragmentManager().getBackStackEntryCount() == 0) {
                getMainActivity().setTopBarVisible(true);
            }
        }

        AndroidUtils.hideKeyboard(super.getView());
    }
}
