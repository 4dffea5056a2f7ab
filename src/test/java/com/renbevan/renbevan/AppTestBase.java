package com.renbevan.renbevan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.KeyEvent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.renbevan.renbevan.constants.KTURLs;
import com.renbevan.renbevan.dao.member.MemberJoinDao;
import com.renbevan.renbevan.dao.reservation.ReservationDao;
import com.renbevan.renbevan.dao.reservation.ReservationParams;
import com.renbevan.renbevan.util.AppPreferences;
import com.renbevan.renbevan.util2.CryptoUtil;
import com.renbevan.renbevan.view.main.IntroActivity;
import com.renbevan.renbevan.view.main.MainActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.function.BooleanSupplier;

/**
 * Base of the tests that run the app's screens against the stand-in railway server. The app's
 * background tasks run inline, so idle() brings every answer in.
 */
public abstract class AppTestBase extends StandInTestBase {
    private static int members;

    @Before
    public void runTasksInline() {
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    /** Runs what the main looper holds: the app's requests, their answers and what they start. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done, for answers that come from other threads (the queue). */
    protected static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50);
        }
        idle();
    }

    /** MainActivity started directly, as tries begin behind the intro's signature check. */
    protected static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /** The intro as the host launches it: the package is signed with a certificate of its own. */
    protected static IntroActivity launchIntro() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] { new Signature("a test certificate".getBytes()) };
        return Robolectric.buildActivity(IntroActivity.class).setup().get();
    }

    /** The slide menu's entry with that id; returns the screen it shows. */
    protected static Fragment fromMenu(MainActivity main, int entry) {
        main.findViewById(R.id.main_btn_menu).performClick();
        main.findViewById(entry).performClick();
        idle();
        return main.getCurrentFragment();
    }

    /** Shows a screen in MainActivity the way the app's pushScreen does. */
    protected static <T extends Fragment> T push(MainActivity main, T screen) {
        main.pushFragment(screen);
        idle();
        return screen;
    }

    /** The back key, pressed and let go. */
    protected static void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    /** A member joined at the stand-in through the app's own join request; returns its number. */
    protected static String joinMember(String name, String password) {
        MemberJoinDao dao = new MemberJoinDao();
        MemberJoinDao.MemberJoinRequest request = dao.new MemberJoinRequest();
        members++;
        request.setCustNm(name);
        request.setCTN1(String.format("0101234%04d", members));
        request.setBirth("19800101");
        request.setEncCi("ci-" + members);
        request.setTxtPwd(password);
        request.setTxtPwd2(password);
        dao.setRequest(request);
        dao.execute();
        return dao.getResponse().getH_mb_crd_no();
    }

    /** What the login screen keeps when auto login is ticked: the next MainActivity logs in. */
    protected static void keepAutoLogin(String memberNo, String password) {
        AppPreferences.setAutoLogin(true);
        AppPreferences.setLoginType("2");
        AppPreferences.setLoginId(CryptoUtil.encrypt(memberNo));
        AppPreferences.setLoginPw(CryptoUtil.encrypt(password));
    }

    /** A new member, logged in by the main screen's auto login; the main screen. */
    protected static MainActivity member() {
        keepAutoLogin(joinMember("홍길동", "pass1234!"), "pass1234!");
        return startMain();
    }

    /** Books with the app's own reservation request, as the result screen's booking sends it. */
    protected static ReservationDao.ReservationResponse book(ReservationParams params) {
        ReservationDao dao = new ReservationDao();
        ReservationDao.ReservationRequest request = dao.new ReservationRequest();
        request.setReservationParamsMap(params);
        dao.setRequest(request);
        dao.execute();
        return dao.getResponse();
    }

    /** Two places of travel product 7001 on that day (yyyyMMdd), booked on the web booking page with the app's session. */
    protected static void bookProduct(String day) throws IOException {
        try (InputStream page = new URL(KTURLs.getHost() + "/ebizmk/prd/reserve.do?gdNo=7001&cnt=2&dptDt=" + day).openStream()) {
            page.readAllBytes();
        }
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    protected static void click(Fragment screen, int id) {
        click(screen.getView(), id);
    }

    protected static void click(Activity screen, int id) {
        click(screen.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Fragment screen, int id) {
        return text(screen.getView(), id);
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    protected static void type(Fragment screen, int id, String text) {
        type(screen.getView(), id, text);
    }

    protected static void type(Activity screen, int id, String text) {
        type(screen.getWindow().getDecorView(), id, text);
    }

    /** Runs the activity that `from` started last (for a result or not), after checking its class. */
    protected static <A extends Activity> A started(Activity from, Class<A> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        A started = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return started;
    }

    /** Hands the finished activity's result back to `to`, as Android does. */
    protected static void returned(Activity to, Activity finished) {
        IntentForResult asked = shadowOf(to).getNextStartedActivityForResult();
        shadowOf(to).receiveResult(asked.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    /** A picker the test does not run: its answer is given as the picker gives it. */
    protected static void answer(Activity to, Intent data) {
        IntentForResult asked = shadowOf(to).getNextStartedActivityForResult();
        shadowOf(to).receiveResult(asked.intent, Activity.RESULT_OK, data);
        idle();
    }

    /** The OK (네) button of the app's dialog shown last. */
    protected static void ok() {
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_alert_dialog_btn_ok).performClick();
        idle();
    }

    /** The 아니오 button of the app's dialog shown last. */
    protected static void no() {
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_alert_dialog_btn_no).performClick();
        idle();
    }

    /** The message of the app's dialog showing now, "" when none shows. */
    protected static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? ""
                : ((TextView) dialog.findViewById(R.id.custom_alert_dialog_txt_message)).getText().toString();
    }

    /** The texts of the dialog shown last (the app's ConfirmDialog or an AlertDialog), one a line. */
    protected static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? "" : texts(dialog.getWindow().getDecorView());
    }

    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.isShown()) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
