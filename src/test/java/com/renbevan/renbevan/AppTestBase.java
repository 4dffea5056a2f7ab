package com.renbevan.renbevan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.KeyEvent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.resources.DialogIds;

import com.renbevan.renbevan.dao.member.MemberJoinDao;
import com.renbevan.renbevan.util.AppPreferences;
import com.renbevan.renbevan.util2.CryptoUtil;
import com.renbevan.renbevan.view.main.IntroActivity;
import com.renbevan.renbevan.view.main.MainActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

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

    /** The OK (네) button of the app's dialog shown last. */
    protected static void ok() {
        ShadowDialog.getLatestDialog().findViewById(DialogIds.custom_alert_dialog_btn_ok).performClick();
        idle();
    }

    /** The message of the app's dialog showing now, "" when none shows. */
    protected static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? ""
                : ((TextView) dialog.findViewById(DialogIds.custom_alert_dialog_txt_message)).getText().toString();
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
