/*
 * Shows short messages through one shared Toast, created on first use from the application context
 * and reused afterwards. Each call sets new text and duration on it and shows it again. The class
 * lock guards both creation and update, and each method returns that shared Toast.
 * BaseApplication.onCreate must have run first, because the context comes from its instance.
 */
package app.dialog;

import app.web.BaseApplication;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    private static Toast toast = null;

    public static Toast showResource(int resource, int length) {
        Context context = BaseApplication.getInstance().getApplicationContext();
        synchronized (ToastUtil.class) {
            if (toast == null) {
                toast = Toast.makeText(context, "", length);
            }

            // resource is a string resource id, passed to setText(int).
            toast.setText(resource);
            toast.setDuration(length);
            toast.show();
        }

        return toast;
    }

    public static Toast show(String message) {
        return showWithDuration(message, Toast.LENGTH_SHORT);
    }

    public static Toast showWithDuration(String message, int duration) {
        Context context = BaseApplication.getInstance().getApplicationContext();
        synchronized (ToastUtil.class) {
            if (toast == null) {
                toast = Toast.makeText(context, "", duration);
            }

            toast.setText(message);
            toast.setDuration(duration);
            toast.show();
        }

        return toast;
    }
}
