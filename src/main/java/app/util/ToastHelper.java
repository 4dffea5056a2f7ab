/*
 * Implements press-twice-to-exit: the first press shows a short toast, and a second press within
 * two seconds signals exit. The state is static and shared by every caller; reset clears it.
 */
package app.util;

import app.dialog.ToastUtil;

import android.widget.Toast;

public class ToastHelper {
    private static boolean exitPending = false;
    private static long lastPressTime = 0;
    private static Toast toast = null;

    public static void reset() {
        ToastHelper.exitPending = false;
        ToastHelper.lastPressTime = 0L;
    }

    /**
     * Returns true only for the second press; for example presses at 0 ms and 1500 ms return false
     * then true, while a second press at 2500 ms shows the toast again and returns false.
     */
    public static boolean showUnlessRepeated(int exitMessageResId) {
        boolean signalExit = true;
        if(ToastHelper.exitPending
                && ToastHelper.lastPressTime != 0
                && System.currentTimeMillis() - ToastHelper.lastPressTime < 2000L) {
            ToastHelper.reset();
            // Cancels the hint toast so it does not stay on screen after exit is signalled.
            if(ToastHelper.toast != null) {
                ToastHelper.toast.cancel();
            }
        } else {
            ToastHelper.toast = ToastUtil.showResource(exitMessageResId, Toast.LENGTH_SHORT);
            ToastHelper.exitPending = true;
            ToastHelper.lastPressTime = System.currentTimeMillis();
            signalExit = false;
        }
        return signalExit;
    }
}
