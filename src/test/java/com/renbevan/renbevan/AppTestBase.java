package com.renbevan.renbevan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renbevan.renbevan.constants.KTSetting;
import com.renbevan.renbevan.dao.member.MemberJoinDao;
import com.renbevan.renbevan.util.AppPreferences;
import com.renbevan.renbevan.util2.CryptoUtil;
import com.renbevan.renbevan.view.main.MainActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import standin.railway.RailwayServer;

/**
 * Base of the tests that run the app against the stand-in railway server: it starts per test class
 * on 127.0.0.1 and the server setting points the app at it, on the port the setting already names
 * when an earlier class set it (KTURLs keeps the addresses it made when it first loaded). The
 * app's background tasks run inline, so idle() brings every answer in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private static int members;
    protected static RailwayServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        String set = System.getProperty(KTSetting.NETWORK.SERVER_PROPERTY);
        server = RailwayServer.start(set == null ? 0 : Integer.parseInt(set.substring(set.lastIndexOf(':') + 1)));
        System.setProperty(KTSetting.NETWORK.SERVER_PROPERTY, "127.0.0.1:" + server.getPort());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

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
