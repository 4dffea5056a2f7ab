/*
 * Runs the app on a desktop JVM and captures one screen of it. main starts the railway server on a
 * free port and hands that address and the requested activity name to show through system
 * properties. It then runs show through JUnitCore, so Robolectric sets up the app. show signs the
 * package, launches the activity, and lets requests and delayed steps run while it follows the
 * activities the app starts. It then prints the texts of the last activity and its shown dialogs
 * and draws them into a PNG.
 */
package com.renbevan.renbevan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.renbevan.renbevan.constants.KTSetting;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.railway.RailwayServer;

/**
 * The start command's launcher (./start [ActivityClass]); not a test, and not run by the test
 * command. It starts the stand-in servers on 127.0.0.1, points the app at them through the server
 * setting and, under Robolectric as the host, launches the manifest's launcher activity (or the
 * named one), following the activities the app starts. The host's part: the package gets a
 * signing certificate of its own (target/start-cert.der, made by ./start). It prints the texts of
 * the shown windows and writes target/start-<Activity>.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /**
     * show takes no arguments, so the name travels through the start.activity property. An empty
     * name means the manifest's launcher.
     */
    public static void main(String[] args) throws Exception {
        RailwayServer server = RailwayServer.start(0);
        System.setProperty(KTSetting.NETWORK.SERVER_PROPERTY, "127.0.0.1:" + server.getPort());
        System.setProperty("start.activity", args.length > 0 ? args[0] : "");
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The exit status is 1 whenever the test failed; each failure's trace is printed first.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void show() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        // The package's signatures are replaced with the certificate bytes from
        // target/start-cert.der. A missing file throws here and fails the run.
        shadowOf(pm).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] { new Signature(Files.readAllBytes(Paths.get("target/start-cert.der"))) };

        String name = System.getProperty("start.activity", "");
        // With no name, the manifest's launcher intent is used. With a name, an empty intent is
        // filled by the loop below.
        Intent intent = name.isEmpty() ? pm.getLaunchIntentForPackage(app.getPackageName()) : new Intent();
        if (!name.isEmpty()) {
            for (ActivityInfo info : pm.getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
                // A full class name or a simple-name suffix matches; "MainActivity" matches
                // "com.renbevan.renbevan.view.main.MainActivity". When several names match, the
                // last one in the manifest wins.
                if (info.name.equals(name) || info.name.endsWith("." + name)) {
                    intent.setClassName(app, info.name);
                }
            }
        }
        // A name matching no activity leaves the intent without a component.
        if (intent.getComponent() == null) {
            throw new IllegalArgumentException("no activity " + name + " in the manifest");
        }
        Activity activity = launch(intent);

        // Let the requests answer and the delayed steps run; follow the activities the app starts.
        for (int i = 0; i < 60; i++) {
            // Each of the 60 rounds advances the looper clock 100 ms and sleeps 100 ms so answers
            // from other threads can arrive: about six seconds in all. The loop never stops early.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Only activities of the app's own package are followed. The new activity becomes the
            // one watched, so later starts are read from it.
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(app.getPackageName())) {
                activity = launch(next);
            }
        }

        // The activity's window first, then the windows it opened (dialogs) over it.
        List<View> shown = new ArrayList<>();
        shown.add(activity.getWindow().getDecorView());
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String root : windows.getViewRootNames()) {
            View view = windows.getRootView(root);
            // Extra windows are kept only when their context unwraps to the current activity and
            // they are shown.
            if (view != shown.get(0) && activityOf(view.getContext()) == activity && view.isShown()) {
                shown.add(view);
            }
        }
        View first = shown.get(0);
        // The bitmap has the activity window's size. Each dialog is centred over a
        // half-transparent black fill: a 600x400 dialog on a 720x1280 window is shifted by (60,
        // 440).
        Bitmap bitmap = Bitmap.createBitmap(first.getWidth(), first.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View view : shown) {
            System.out.println(view == first ? "== " + activity.getClass().getSimpleName() : "== dialog");
            printTexts(view);
            canvas.save();
            if (view != first) {
                canvas.drawColor(0x80000000);
                canvas.translate((first.getWidth() - view.getWidth()) / 2f, (first.getHeight() - view.getHeight()) / 2f);
            }
            view.draw(canvas);
            canvas.restore();
        }
        String png = "target/start-" + activity.getClass().getSimpleName() + ".png";
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument does not change the image.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png);
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // asSubclass throws ClassCastException when the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("start " + type.getName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Activity activityOf(Context context) {
        // ContextWrapper layers are unwrapped until an Activity is found. The result is null when
        // the chain ends at any other context.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private static void printTexts(View view) {
        // A hidden view's whole subtree is skipped, and empty texts are not printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
