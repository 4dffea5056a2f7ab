/*
 * Robolectric tests of the two screens that go through the identity check page: finding a member
 * number and updating the password. certify takes the CertWebViewActivity the screen started,
 * checks it loaded the self certification address, then either closes the page or has its JS
 * bridge report a person, and hands the result back with returned. The found number travels back
 * into the login screen, and the new password is proven by logging in with it.
 */
package com.renbevan.renbevan.view.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.application.KTApplication;
import com.renbevan.renbevan.constants.KTURLs;
import com.renbevan.renbevan.util.IntentFactory;

import org.junit.Test;

/** Find member number and password update: both go through the identity check page. */
public class IdentityCheckScreensTest extends MemberTestBase {

    /** The page certifies the person, or is closed without a result when name is null. */
    private static void certify(android.app.Activity screen, String name, String ci, String birth) {
        // The check page is the activity the calling screen has just started.
        CertWebViewActivity cert = started(screen, CertWebViewActivity.class);
        // The page must load the host followed by the SELF_CERTIFY path.
        assertEquals(KTURLs.getHost() + SELF_CERTIFY, loadedUrl(cert));
        // A null name stands for the user closing the page; otherwise the bridge is called with
        // the given identity and fixed phone data.
        if (name == null) {
            ((CertJsBridge) page(cert)).windowClose();
        } else {
            ((CertJsBridge) page(cert)).callAndroid(name, ci, birth, "", "01011112222", "enc", "F");
        }
        idle();
        // Both paths must finish the page.
        assertTrue(cert.isFinishing());
        // The page's result is delivered back to the screen that started it.
        returned(screen, cert);
    }

    @Test
    public void findMemberNumberFillsTheLoginScreen() {
        String no = joinMember("오세린", "pass1234!");
        LoginActivity login = login(IntentFactory.createLoginIntent(2, false));
        click(login, R.id.login_btn_find_membernum);
        FindMemberActivity find = started(login, FindMemberActivity.class);

        click(find, R.id.find_member_btn_certification);
        certify(find, null, null, null);
        // Closing the page without a result shows no message.
        assertEquals("", message());

        click(find, R.id.find_member_btn_certification);
        certify(find, "오세린", "ci-unknown", "19800101");
        // The found number is shown in the message; confirming it closes the find screen.
        assertEquals("고객님의 회원번호는 " + no + " 입니다.", message());
        ok();
        returned(login, find);
        // Returning to login puts the found number into the id field.
        assertEquals(no, text(login, R.id.login_edtxt_id));
    }

    @Test
    public void passwordUpdateChecksTheEntriesAndTheNewPasswordLogsIn() {
        LoginActivity login = login(IntentFactory.createLoginIntent(2, false));
        // The join uses ci "ci-pw", the same ci given to the identity check later in this test.
        JoinMemberActivity join = certified(login, "서하준", "ci-pw");
        ok();
        sendJoin(join, "1234", "1234", "pass1234!", "pass1234!");
        ok();
        returned(login, join);
        // After the join returns, the login id field holds the new member number.
        String no = text(login, R.id.login_edtxt_id);

        click(login, R.id.login_btn_find_password);
        UpdatePasswordActivity update = started(login, UpdatePasswordActivity.class);
        // The update screen starts with the login screen's number filled in.
        assertEquals(no, text(update, R.id.update_password_etx_member_num));
        type(update, R.id.update_password_etx_member_num, "12345");
        click(update, R.id.update_password_btn_certification);
        // A five-digit number is refused with the ten-digit message before any page is started.
        assertEquals("회원번호는 10자리입니다.", message());
        assertNull(shadowOf(update).getNextStartedActivity());
        ok();

        type(update, R.id.update_password_etx_member_num, no);
        click(update, R.id.update_password_btn_certification);
        certify(update, "서하준", "ci-pw", "19900102");
        // After a successful check the section for the new password becomes visible.
        assertEquals(View.VISIBLE, update.findViewById(R.id.update_password_linear_change).getVisibility());
        type(update, R.id.update_password_etx_pw1, "newpass12#");
        type(update, R.id.update_password_etx_pw2, "newpass12$");
        click(update, R.id.update_password_btn_change);
        // Differing confirmation is refused and the password stays unchanged.
        assertEquals("비밀번호 확인이 일치하지 않습니다.", message());
        ok();
        type(update, R.id.update_password_etx_pw2, "newpass12#");
        click(update, R.id.update_password_btn_change);
        assertEquals("비밀번호가 변경되었습니다.", message());
        ok();
        // The update screen finishes once the change is confirmed.
        assertTrue(update.isFinishing());

        type(login, R.id.login_edtxt_pw, "newpass12#");
        click(login, R.id.login_btn_login);
        // Logging in with the new password gives the session the same member number.
        assertEquals(no, KTApplication.get().getSessionState().getMemberNo());
    }
}
