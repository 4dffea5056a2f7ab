package com.renbevan.renbevan.view.member;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.renbevan.renbevan.AppTestBase;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.constants.KTURLs;

import org.robolectric.Robolectric;

/** Moves between the member screens as Android would: started activities run, their results return. */
abstract class MemberTestBase extends AppTestBase {

    /** The login screen started with that intent. */
    static LoginActivity login(Intent intent) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        idle();
        return login;
    }

    static void tick(Activity a, int id) {
        ((CheckBox) a.findViewById(id)).setChecked(true);
    }

    /** The JS object that the identity-check page calls, as the page finds it. */
    static Object page(Activity cert) {
        return shadowOf((WebView) cert.findViewById(R.id.web_popup_webview)).getJavascriptInterface("myJs");
    }

    static String loadedUrl(Activity web) {
        return shadowOf((WebView) web.findViewById(R.id.web_popup_webview)).getLastLoadedUrl();
    }

    static final String SELF_CERTIFY = "/classes/com.renbevan.mobile.certification.SelfCertify?Device=AD&Version=Y";

    /** From the login screen through the agreements and the identity check page, as person ci. */
    static JoinMemberActivity certified(LoginActivity login, String name, String ci) {
        click(login, R.id.login_btn_Join);
        JoinMemberActivity join = started(login, JoinMemberActivity.class);
        ok();
        click(join, R.id.Join_chkbox3);
        click(join, R.id.member_btn_certification);
        CertWebViewActivity2 cert = started(join, CertWebViewActivity2.class);
        assertEquals(KTURLs.getHost() + SELF_CERTIFY, loadedUrl(cert));
        ((CertBridge2) page(cert)).callAndroid(name, ci, "19900102", "di-" + ci, "01098765432", "M", "Y");
        idle();
        returned(join, cert);
        return join;
    }

    /** Sends the join form with a counter password and an app password. */
    static void sendJoin(JoinMemberActivity join, String counter, String counter2, String password, String password2) {
        type(join, R.id.join_ext_passwd, counter);
        type(join, R.id.join_ext_passwd_com, counter2);
        type(join, R.id.join_ext_passwd2, password);
        type(join, R.id.join_etx_passwd2_com, password2);
        click(join, R.id.member_btn_join);
    }
}
