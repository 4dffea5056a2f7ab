/*
 * Robolectric tests of the join screen. certified from MemberTestBase walks from the login screen
 * through the agreement and the identity page, whose values fill the read-only fields; sendJoin
 * then types both password pairs and presses join. The tests check the fields filled from the
 * identity page, each refusal of the form, the stored encrypted id, the number returned to the
 * login screen, and the server refusing a second join for the same person.
 */
package com.renbevan.renbevan.view.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.application.KTApplication;
import com.renbevan.renbevan.constants.KTURLs;
import com.renbevan.renbevan.util.AppPreferences;
import com.renbevan.renbevan.util.IntentFactory;
import com.renbevan.renbevan.util2.CryptoUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

public class JoinMemberActivityTest extends MemberTestBase {

    @Test
    public void aPersonJoinsAndLogsInWithTheNewNumber() {
        LoginActivity login = login(IntentFactory.createLoginIntent(2, false));
        // The identity page reported the person through the bridge, and the screen says joining is
        // possible.
        JoinMemberActivity join = certified(login, "한가람", "ci-join");
        assertEquals("회원가입이 가능합니다.", message());
        ok();
        assertEquals("한가람", text(join, R.id.join_txt_nm));
        // The bridge's values are formatted for display: "01098765432" becomes "010-9876-5432",
        // "19900102" becomes "1990-01-02", and gender "M" is shown as "남".
        assertEquals("010-9876-5432", text(join, R.id.join_txt_ctn));
        assertEquals("1990-01-02", text(join, R.id.join_txt_birth));
        assertEquals("남", text(join, R.id.join_txt_gender));

        sendJoin(join, "1234", "1234", "pass1234!", "pass1234!");
        // The new number is read from the activity's memberNo field once the join has succeeded.
        String no = join.memberNo;
        assertTrue(message().contains("고객님의 회원번호는 " + no + " 입니다."));
        ok();
        // The saved login id is stored encrypted; decrypting it gives the new number.
        assertEquals(no, CryptoUtil.decrypt(AppPreferences.getLoginId()));
        assertTrue(join.isFinishing());

        returned(login, join);
        // Back on the login screen the id field carries the new number, so only the password has
        // to be typed.
        assertEquals(no, text(login, R.id.login_edtxt_id));
        type(login, R.id.login_edtxt_pw, "pass1234!");
        click(login, R.id.login_btn_login);
        assertEquals(no, KTApplication.get().getSessionState().getMemberNo());
    }

    @Test
    public void agreementsAndPasswordsAreCheckedAndAMemberCannotJoinTwice() {
        LoginActivity login = login(IntentFactory.createLoginIntent(2, false));
        click(login, R.id.login_btn_Join);
        JoinMemberActivity join = started(login, JoinMemberActivity.class);
        ok();
        click(join, R.id.member_btn_certification);
        // Without the member agreement checked, the certification button only shows a message and
        // starts no page.
        assertTrue(message().contains("회원약관에 동의해주세요."));
        assertNull(shadowOf(join).getNextStartedActivity());
        ok();
        click(join, R.id.Join_chkbox3);
        click(join, R.id.Join_chkbox22);
        // Clicking Join_chkbox22 after Join_chkbox3 leaves Join_chkbox3 unchecked.
        assertFalse(((CheckBox) join.findViewById(R.id.Join_chkbox3)).isChecked());

        join = certified(login, "윤서진", "ci-twice");
        ok();
        // Each row holds counter password, its confirmation, app password, its confirmation, and
        // part of the expected refusal: a three-digit counter password, a differing counter
        // confirmation, a password with no digit or special character, and a differing app
        // password confirmation.
        String[][] refused = {
                { "123", "123", "pass1234!", "pass1234!", "창구 비밀번호는 4자리입니다." },
                { "1234", "4321", "pass1234!", "pass1234!", "창구 비밀번호 확인이 일치하지 않습니다." },
                { "1234", "1234", "password", "password", "비밀번호는 영문자, 숫자, 특수문자를 포함한 8~20자리입니다." },
                { "1234", "1234", "pass1234!", "pass1234?", "톡 비밀번호 확인이 일치하지 않습니다." } };
        for (String[] entry : refused) {
            sendJoin(join, entry[0], entry[1], entry[2], entry[3]);
            // The shown message is passed as the failure text, so a wrong refusal reports what
            // actually appeared.
            assertTrue(message(), message().contains(entry[4]));
            ok();
        }
        // After all refusals no member number has been set.
        assertNull(join.memberNo);
        sendJoin(join, "1234", "1234", "pass1234!", "pass1234!");
        ok();

        // The same person again: the server's message, and the screen closes.
        join = certified(login, "윤서진", "ci-twice");
        assertTrue(message().contains("이미 가입된 회원입니다."));
        ok();
        // That refusal also finishes the join screen.
        assertTrue(join.isFinishing());
    }

    @Test
    public void termsPagesLoadTheirAddresses() {
        // The join screen is built on its own, with no login screen before it.
        JoinMemberActivity join = Robolectric.buildActivity(JoinMemberActivity.class).setup().get();
        click(join, R.id.Join_button1);
        // Each terms button starts CertWebViewActivity3 on its own agreement address.
        assertEquals(KTURLs.AGREE1_URL, loadedUrl(started(join, CertWebViewActivity3.class)));
        click(join, R.id.Join_button2);
        assertEquals(KTURLs.AGREE2_URL, loadedUrl(started(join, CertWebViewActivity3.class)));
    }
}
