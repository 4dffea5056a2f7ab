/*
 * Signs a member in, or routes to join, non-member entry, member number lookup or password reset.
 * The login button sends a LoginDao task, and its completion comes back through onTaskComplete
 * into cancelLogin. On success, cancelLogin stores credentials and session data and then returns
 * to the caller. Where control goes after login, after non-member entry or on back is set by the
 * CALLER_TYPE extra: 2 relaunches the main screen, 3 sets this activity's result, and any other
 * value acts on the previous activity. Child screens answer through onActivityResult under request
 * codes 9003, 9005 and 9006.
 */
package com.renbevan.renbevan.view.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.RadioButton;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.application.KTApplication;
import com.renbevan.renbevan.application.state.UserSession;
import com.renbevan.renbevan.dao.member.LoginDao;
import com.renbevan.renbevan.util.AppPreferences;
import com.renbevan.renbevan.util.IntentFactory;
import com.renbevan.renbevan.util2.CryptoUtil;
import com.renbevan.renbevan.view.common.BaseActivity;
import com.renbevan.renbevan.view.main.MainActivity;
import app.dialog.AlertDialogs;
import app.task.Task;
import app.util.AndroidUtils;
import app.util.StringUtil;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
  private boolean isReservation;
  private boolean isNonmember = false;
  /**
   * Read from CALLER_TYPE with a default of 9. Only 2 and 3 are told apart; every other value
   * takes the previous-activity branch.
   */
  private int callerType;
  LoginViews views;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    super.setContentView(R.layout.activity_login);

    Intent intent = getIntent();
    this.callerType = intent.getIntExtra("CALLER_TYPE", 9);
    this.isNonmember = intent.getBooleanExtra("IS_NONMEMBER", false);
    this.isReservation = intent.getBooleanExtra("IS_RESERVATION_DAO", false);

    // The views must exist before initHelpers runs, because it wires listeners onto them.
    this.views = new LoginViews(this, this);
    this.initHelpers(savedInstanceState);
  }

  protected void initHelpers(Bundle savedInstanceState) {
    super.setTitleWithCloseListener(getResources().getString(R.string.title_login), new LoginButtonListener(this));

    /* 로그인방법 체크 radio */
    views.radioGroup.setOnCheckedChangeListener(new LoginTypeChangeListener(this));

    /* 확인 버튼 */
    views.loginButton.setOnClickListener(this);

    views.joinButton.setOnClickListener(this);

    // The ID field accepts at most 10 characters. With login type 2, doLogin also demands exactly
    // 10, so 9 typed characters bring up the check message.
    InputFilter[] FilterArray = new InputFilter[1];
    FilterArray[0] = new InputFilter.LengthFilter(10);
    views.idEdit.setFilters(FilterArray);
    views.idEdit.addTextChangedListener(new LoginIdTextWatcher(this));

    // The non-member button is shown and wired only when the caller passed IS_NONMEMBER.
    if (isNonmember) {
      views.nonmemberButton.setVisibility(View.VISIBLE);
      views.nonmemberButton.setOnClickListener(this);
    }
    views.findMemberNumButton.setOnClickListener(this);
    views.findPasswordButton.setOnClickListener(this);

    views.idEdit.setFocusable(true);
    views.idEdit.setFocusableInTouchMode(true);
    views.pwEdit.setFocusable(true);
    views.pwEdit.setFocusableInTouchMode(true);

    // restore the saved member number and its login type
    if (AppPreferences.isMemberNum()) {
      // The stored ID is kept encrypted, so it is decrypted before display. The stored type string
      // then picks the radio button, and a value other than 2, 4 or 5 leaves the radio group as it
      // is.
      String id = CryptoUtil.decrypt(AppPreferences.getLoginId());
      views.idEdit.setText(id);
      views.saveMemNumCheck.setChecked(true);
      String loginType = AppPreferences.getLoginType();
      if (loginType.equals("2")) {
        ((RadioButton) findViewById(R.id.login_rdobtn_login_type_id)).setChecked(true);
      } else if (loginType.equals("4")) {
        ((RadioButton) findViewById(R.id.login_rdobtn_login_type_phone)).setChecked(true);
      } else if (loginType.equals("5")) {
        ((RadioButton) findViewById(R.id.login_rdobtn_login_type_email)).setChecked(true);
      }
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled child screen changes nothing here.
    if (Activity.RESULT_OK != resultCode) {
      return;
    }

    switch (requestCode) {
      // 9003 is the non-member screen reporting success.
      case 9003: resolveNonMember(); break;
      case 9005: {
        // 9005 is the member number lookup; an empty number leaves the ID field unchanged.
        String id = data.getStringExtra("user_number");
        if (!StringUtil.isEmpty(id)) {
          views.idEdit.setText(id);
        }
        break;
      }
      case 9006: {
        // 9006 is the join screen. Besides filling the field, the new number is stored encrypted
        // with the save flag on, so initHelpers restores it on the next launch.
        String id = data.getStringExtra("user_number");
        if (!StringUtil.isEmpty(id)) {
          views.idEdit.setText(id);
          AppPreferences.setLoginId(CryptoUtil.encrypt(id));
          AppPreferences.setMemberNum(true);
        }
        break;
      }
    }
  }

  @Override
  public void onBackPressed() {
    // Back goes through onBackPressedResult so the caller-type routing applies instead of a plain
    // finish.
    onBackPressedResult();
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.login_btn_login: doLogin(); break;
      case R.id.login_btn_Join: moveJoin(); break;
      case R.id.login_btn_nonmember: moveNonmember(); break;
      case R.id.login_btn_find_membernum: moveFindNum(); break;
      case R.id.login_btn_find_password: moveFindPW(); break;
      default: break;
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    AndroidUtils.hideKeyboard(views.idEdit);
  }

  @Override
  public void onSessionEnd() {}

  @Override
  public void onTaskComplete(Task task) {
    // Only the login task is handled here; any other task id is ignored after super.cancelTask.
    super.cancelTask(task);
    int id = task.getId();
    switch (id) {
      case R.id.dao_login: cancelLogin((LoginDao) task); break;
      default: break;
    }
  }

  /**
   * Handles the login response. A null response ends without a message. Only the code IRZ000001
   * takes the signed-in path; any other code shows the server text or a default message.
   */
  private void cancelLogin(LoginDao dao) {
    LoginDao.LoginResponse vo = dao.getResponse();
    if (vo == null) {
      return;
    }

    if ("IRZ000001".equals(vo.gethMsgCd())) {
      // A non-member session is reset before member data is written over it.
      if (KTApplication.get().getSessionState().isNonMember()) {
        resetLoginSession();
      }
      // Name, ID and password are written encrypted. The type is read from the radio group at the
      // moment the response is handled.
      AppPreferences.setAutoLogin(views.autoLoginCheck.isChecked());
      AppPreferences.setMemberInfo(CryptoUtil.encrypt(vo.getStrCustNm()));
      AppPreferences.setLoginId(CryptoUtil.encrypt(views.idEdit.getText().toString()));
      AppPreferences.setLoginPw(CryptoUtil.encrypt(views.pwEdit.getText().toString()));
      AppPreferences.setLoginType(getLoginType());

      // This flag decides whether initHelpers restores the ID on the next launch.
      if (views.saveMemNumCheck.isChecked()) {
        AppPreferences.setMemberNum(true);
      } else {
        AppPreferences.setMemberNum(false);
      }

      KTApplication app = KTApplication.get();
      UserSession userSession = app.getSessionState();
      userSession.setLoggedIn(true);
      userSession.setCustomerName(vo.getStrCustNm());

      userSession.setMemberNo(vo.getStrMbCrdNo());
      // The stored phone number is replaced only when the response carries one.
      if (!StringUtil.isEmpty(vo.getStrCpNo())) {
        userSession.setPhoneNumber(vo.getStrCpNo());
      }

      // The two youth flags exclude each other: 2 sets only flag2, 5 sets only flag5, and any
      // other value or null clears both.
      String strYouthAgrFlg = vo.getStrYouthAgrFlg();
      if (strYouthAgrFlg != null && "2".equals(strYouthAgrFlg)) {
        userSession.setYouthAgrFlag2(true);
      } else {
        userSession.setYouthAgrFlag2(false);
      }

      if (strYouthAgrFlg != null && "5".equals(strYouthAgrFlg)) {
        userSession.setYouthAgrFlag5(true);
      } else {
        userSession.setYouthAgrFlag5(false);
      }

      String strCustDvCd = vo.getStrCustDvCd();
      String strCustSrtCd = vo.getStrCustSrtCd();
      String strCustMgSrtCd = vo.getStrCustMgSrtCd();

      // All three codes must be non-empty. With C and 317 in the first two, the third selects the
      // flag: C for Sejong, N for Naju, K for Sin. This code only ever sets these flags to true.
      if (!StringUtil.isEmpty(strCustDvCd) && !StringUtil.isEmpty(strCustSrtCd) && !StringUtil.isEmpty(strCustMgSrtCd)) {
        if ("C".equals(strCustDvCd) && "317".equals(strCustSrtCd) && "C".equals(strCustMgSrtCd)) {
          AppPreferences.setSejongMember(true);
        } else if ("C".equals(strCustDvCd) && "317".equals(strCustSrtCd) && "N".equals(strCustMgSrtCd)) {
          AppPreferences.setNajuMember(true);
        } else if ("C".equals(strCustDvCd) && "317".equals(strCustSrtCd) && "K".equals(strCustMgSrtCd)) {
          AppPreferences.setSinMember(true);
        }
      }

      returnLoginResult();
    } else {
      String errorMessage = vo.gethMsgTxt();
      // The server's <br> tags become line breaks for the dialog; when there is no text, the
      // default failure message is shown.
      AlertDialogs.showMessage(this, errorMessage != null ? errorMessage.replaceAll("<br>", "\n") : getResources().getString(R.string.login_fail_message));
    }
  }

  private void doLogin() {
    String str = views.idEdit.getText().toString();
    String email = getLoginType();
    // For type 2, exactly 10 characters pass and anything else, such as 8, stops here before any
    // request is built.
    if ("2".equals(email) && str.length() != 10) {
      AlertDialogs.showMessage(this, getResources().getString(R.string.login_check_message));
      return;
    }

    LoginDao dao = new LoginDao();
    LoginDao.LoginRequest request = dao.new LoginRequest();
    request.setLoginId(views.idEdit.getText().toString());
    request.setLoginPw(views.pwEdit.getText().toString());
    request.setLoginType(getLoginType());

    dao.setRequest(request);
    // The response is handled in onTaskComplete under the dao_login id.
    executeTask(dao);
  }

  private void moveFindNum() {
    Intent intent = new Intent(this, FindMemberActivity.class);
    // The answer arrives in onActivityResult under 9005.
    startActivityForResult(intent, 9005);
  }

  private void moveFindPW() {
    Intent intent = new Intent(this, UpdatePasswordActivity.class);
    // Passes the current ID text so the reset screen can prefill the member number; no result is
    // awaited.
    intent.putExtra("user_number", views.idEdit.getText().toString());
    startActivity(intent);
  }

  private void moveJoin() {
    Intent intent =  new Intent(this, JoinMemberActivity.class);
    intent.putExtra("IS_NONMEMBER", isNonmember);
    // The answer arrives under 9006, which also saves the returned number.
    startActivityForResult(intent, 9006);
  }

  private void moveNonmember() {
    Intent intent =  new Intent(this, NonmemberActivity.class);
    intent.putExtra("IS_RESERVATION_DAO", isReservation);
    // The answer arrives under 9003.
    startActivityForResult(intent, 9003);
  }

  /**
   * Used after a successful login. Caller 2 gets a fresh main screen flagged LOGIN_RESULT, caller
   * 3 gets RESULT_OK, and any other caller has its previous activity's result cleared when that
   * activity exists. The activity then always finishes.
   */
  private void returnLoginResult() {
    if (callerType == 2) {
      Intent intent = new Intent(this, MainActivity.class);
      intent.putExtra("LOGIN_RESULT", true);
      startActivity(intent);
    } else if (callerType == 3) {
      setResult(RESULT_OK);
    } else {
      BaseActivity act = getPreviousActivity();
      if (act != null) {
        act.clearResult();
      }
    }
    finish();
  }

  /**
   * Applies the same routing as returnLoginResult, used when the non-member screen reports
   * success.
   */
  private void resolveNonMember() {
    if (callerType == 2) {
      Intent intent = new Intent(this, MainActivity.class);
      intent.putExtra("LOGIN_RESULT", true);
      startActivity(intent);
    } else if (callerType == 3) {
      setResult(RESULT_OK);
    } else {
      BaseActivity previousActivity = getPreviousActivity();
      if (previousActivity != null) {
        previousActivity.clearResult();
      }
    }
    finish();
  }

  /**
   * Maps the checked radio button to a login type code: phone 4, email 5, ID 2. When no button or
   * another button is checked, the result is the empty string.
   */
  final String getLoginType() {
    int id = views.radioGroup.getCheckedRadioButtonId();
    String result = "";

    switch (id) {
      case R.id.login_rdobtn_login_type_phone: result = "4"; break;
      case R.id.login_rdobtn_login_type_email: result = "5"; break;
      case R.id.login_rdobtn_login_type_id: result = "2"; break;
      default: break;
    }
    return result;
  }

  /**
   * Back routing: caller 2 goes to the main screen built with false, caller 3 gets
   * RESULT_CANCELED, and others close the previous activity if there is one. Finish follows in
   * every case.
   */
  final void onBackPressedResult() {
    if (callerType == 2) {
      Intent intent = IntentFactory.createMainIntent(false);
      startActivity(intent);
    } else if (callerType == 3) {
      setResult(RESULT_CANCELED);
    } else {
      BaseActivity act = getPreviousActivity();
      if (act != null) {
        act.closeActivity();
      }
    }
    finish();
  }
}
