/*
 * Robolectric tests of the login screen. logIn picks a login type by clicking its radio button,
 * types id and password and presses login; the session from KTApplication and AppPreferences are
 * then checked for the member data, the encrypted saved id and password, and the stored login
 * type. Other tests cover a number rejected by the screen itself, a wrong password rejected by the
 * server, auto login through startMain, logging in again when the server has lost the session
 * cookie, and logout without a confirmation dialog.
 */
package com.renbevan.renbevan.view.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.application.KTApplication;
import com.renbevan.renbevan.application.state.UserSession;
import com.renbevan.renbevan.constants.KTURLs;
import com.renbevan.renbevan.util.AppPreferences;
import com.renbevan.renbevan.util.IntentFactory;
import com.renbevan.renbevan.util2.CryptoUtil;
import com.renbevan.renbevan.view.main.MainActivity;

import org.junit.Test;

public class LoginActivityTest extends MemberTestBase {

    /**
     * type is the view id of the login type radio button, not a type code.
     */
    private static void logIn(LoginActivity login, int type, String id, String password) {
        click(login, type);
        type(login, R.id.login_edtxt_id, id);
        type(login, R.id.login_edtxt_pw, password);
        click(login, R.id.login_btn_login);
    }

    @Test
    public void aMemberLogsInByNumberPhoneAndEmail() {
        String no = joinMember("이영희", "pass1234!");
        LoginActivity login = login(IntentFactory.createLoginIntent(2, false));
        // tick sets the checkboxes directly, so saving the number and auto login are both on for
        // this login.
        tick(login, R.id.login_chkbox_save_memnum);
        tick(login, R.id.login_chkbox_auto_login);
        UserSession session = KTApplication.get().getSessionState();
        session.setNonMember(true); // a non-member session ends with the member's login
        logIn(login, R.id.login_rdobtn_login_type_id, no, "pass1234!");

        assertFalse(session.isNonMember());
        assertTrue(session.isLoggedIn());
        assertEquals("이영희", session.getCustomerName());
        assertEquals(no, session.getMemberNo());
        // The saved id and password are not stored as typed; decrypting gives the number and the
        // password back.
        assertNotEquals(no, AppPreferences.getLoginId());
        assertEquals(no, CryptoUtil.decrypt(AppPreferences.getLoginId()));
        assertNotEquals("pass1234!", AppPreferences.getLoginPw());
        assertEquals("pass1234!", CryptoUtil.decrypt(AppPreferences.getLoginPw()));
        assertTrue(AppPreferences.isAutoLogin());
        assertTrue(AppPreferences.isMemberNum());
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // MainActivity is started with LOGIN_RESULT true, and the login screen finishes.
        assertTrue(home.getBooleanExtra("LOGIN_RESULT", false));
        assertTrue(login.isFinishing());

        // The saved id comes back on its own tab only.
        login = login(IntentFactory.createLoginIntent(3, false));
        // A new login screen shows the saved number while the member number tab is selected.
        assertEquals(no, text(login, R.id.login_edtxt_id));
        click(login, R.id.login_rdobtn_login_type_phone);
        // Switching to the phone tab clears the field and the save box, and going back restores
        // the number.
        assertEquals("", text(login, R.id.login_edtxt_id));
        assertFalse(((CheckBox) login.findViewById(R.id.login_chkbox_save_memnum)).isChecked());
        click(login, R.id.login_rdobtn_login_type_id);
        assertEquals(no, text(login, R.id.login_edtxt_id));

        // The phone number is taken from the session the first login filled.
        String phone = session.getPhoneNumber();
        logIn(login, R.id.login_rdobtn_login_type_phone, phone, "pass1234!");
        // A phone login stores login type "4"; the id saved is the encrypted phone number.
        assertEquals("4", AppPreferences.getLoginType());
        assertEquals(phone, CryptoUtil.decrypt(AppPreferences.getLoginId()));
        assertEquals(no, session.getMemberNo());
        assertTrue(login.isFinishing());

        // The server gets an email for this member so the email tab can log in.
        server.setMemberEmail(no, "young@mail.example");
        login = login(IntentFactory.createLoginIntent(3, false));
        logIn(login, R.id.login_rdobtn_login_type_email, "young@mail.example", "pass1234!");
        // An email login stores login type "5".
        assertEquals("5", AppPreferences.getLoginType());
        assertEquals("이영희", session.getCustomerName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void theScreenRefusesAShortNumberAndShowsTheServersMessage() {
        String no = joinMember("박민수", "pass1234!");
        LoginActivity login = login(IntentFactory.createLoginIntent(3, false));
        // substring(1) drops the first digit, so the number is one digit short and the screen
        // refuses it with its own message.
        logIn(login, R.id.login_rdobtn_login_type_id, no.substring(1), "pass1234!");
        assertEquals(login.getString(R.string.login_check_message), message());
        ok();

        logIn(login, R.id.login_rdobtn_login_type_id, no, "wrong123!");
        // A wrong password gets the server's mismatch message; no session is made and the screen
        // stays open.
        assertTrue(message().contains("비밀번호가 일치하지 않습니다."));
        assertFalse(KTApplication.get().getSessionState().isLoggedIn());
        assertFalse(AppPreferences.isAutoLogin());
        assertFalse(login.isFinishing());

        // A kept auto login the server refuses: the main screen says so and logs out.
        keepAutoLogin(no, "wrong123!");
        startMain();
        assertEquals(login.getString(R.string.auto_login_fail_message), message());
        ok();
        // After that failure auto login is turned off.
        assertFalse(AppPreferences.isAutoLogin());
    }

    @Test
    public void autoLoginAtStartAndAgainWhenTheServerForgetsTheSession() {
        String no = joinMember("최지우", "pass1234!");
        // Keeping the right password lets startMain log in without the login screen.
        keepAutoLogin(no, "pass1234!");
        MainActivity main = startMain();
        UserSession session = KTApplication.get().getSessionState();
        assertTrue(session.isLoggedIn());
        assertEquals("최지우", session.getCustomerName());
        assertEquals(no, session.getMemberNo());
        // After the login the main screen's cart badge shows the member's count.
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_layout_cart_count).getVisibility());
        assertEquals("0", text(main, R.id.main_txt_cart_count));

        // The server no longer knows the app's session: the cart answers P058 and the app logs in again.
        CookieManager.getInstance().removeAllCookies(null);
        click(main, R.id.main_layout_cart);
        // After the cart click the session cookie is set again, showing a new login happened.
        assertTrue(CookieManager.getInstance().getCookie(KTURLs.getHost()).contains("JSESSIONID"));
        // The renewed login starts no screen, shows no message and keeps the session logged in.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("", message());
        assertTrue(session.isLoggedIn());
    }

    @Test
    public void logoutFromTheMenuWithoutAutoLoginAsksNothing() {
        String no = joinMember("정하나", "pass1234!");
        // This login does not tick auto login.
        logIn(login(IntentFactory.createLoginIntent(3, false)), R.id.login_rdobtn_login_type_id, no, "pass1234!");
        MainActivity main = startMain();
        click(main, R.id.main_btn_menu);
        TextView button = (TextView) main.getMenuFragment().getView().findViewById(R.id.slide_menu_btn_login);
        assertEquals("로그아웃", button.getText().toString());

        button.performClick();
        idle();
        // Without auto login, logout shows no confirmation message and takes effect at once.
        assertEquals("", message());
        assertFalse(KTApplication.get().getSessionState().isLoggedIn());
        assertEquals("로그인", button.getText().toString());
    }
}
