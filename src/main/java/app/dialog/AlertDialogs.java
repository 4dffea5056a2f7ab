/*
 * Static helpers that each build a ConfirmDialog, fill in title, message, button labels and click
 * listeners, and show it at once. The message and confirm overloads supply fixed button labels and
 * a null title, then delegate to one of the two showDialog methods. Those two differ only in
 * whether a key listener is attached. Nothing is kept between calls, so each call creates and
 * shows a new dialog. ConfirmDialog casts its context to Activity, so every helper needs an
 * Activity context.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertDialogs {
    public static void showMessage(Context context, String message) {
        // A null negative listener means ConfirmDialog never makes the negative button visible, so
        // that button keeps the visibility its layout gives it.
        AlertDialogs.showDialog(context, null, message, "확인", null, null, null);
    }

    public static void showMessage(Context context, String message, View.OnClickListener listener) {
        AlertDialogs.showDialog(context, null, message, "확인", listener, null, null);
    }

    public static void showMessage(Context context, String message, View.OnClickListener listener,
            DialogInterface.OnKeyListener keyListener) {
        AlertDialogs.showDialog(context, null, message, "확인", listener, null, null, keyListener);
    }

    public static void showConfirm(Context context, String message,
            View.OnClickListener positiveListener, View.OnClickListener negativeListener) {
        // Fixed yes and no labels are used here; whichever listener matches the clicked button
        // runs before the dialog dismisses itself.
        AlertDialogs.showDialog(context, null, message, "네", positiveListener, "아니오",
                negativeListener);
    }

    public static void showConfirm(Context context, String message,
            View.OnClickListener positiveListener, View.OnClickListener negativeListener,
            DialogInterface.OnKeyListener keyListener) {
        AlertDialogs.showDialog(context, null, message, "네", positiveListener, "아니오",
                negativeListener, keyListener);
    }

    public static void showTitledMessage(Context context, String title, String message) {
        AlertDialogs.showDialog(context, title, message, "확인", null, null, null);
    }

    public static void showTitledMessage(Context context, String title, String message,
            View.OnClickListener listener) {
        AlertDialogs.showDialog(context, title, message, "확인", listener, null, null);
    }

    public static void showConfirm(Context context, String message,
            String positiveText, View.OnClickListener positiveListener, String negativeText,
            View.OnClickListener negativeListener) {
        AlertDialogs.showDialog(context, null, message, positiveText, positiveListener,
                negativeText, negativeListener);
    }

    /**
     * A null title leaves the dialog's default title, since setDialogTitle ignores null. The
     * setters all run before show because ConfirmDialog reads these fields only when its views are
     * bound during creation.
     */
    public static void showDialog(Context context, String title, String message,
            String positiveText, View.OnClickListener positiveListener, String negativeText,
            View.OnClickListener negativeListener) {
        ConfirmDialog customDialog = new ConfirmDialog(context);

        customDialog.setDialogTitle(title);
        customDialog.setDialogMessage(message);
        customDialog.setPositiveButton(positiveText, positiveListener);
        customDialog.setNegativeButton(negativeText, negativeListener);

        customDialog.show();
    }

    public static void showDialog(Context context, String title, String message,
            String positiveText, View.OnClickListener positiveListener, String negativeText,
            View.OnClickListener negativeListener, DialogInterface.OnKeyListener keyListener) {

        ConfirmDialog customDialog = new ConfirmDialog(context);
        customDialog.setDialogTitle(title);
        customDialog.setDialogMessage(message);
        customDialog.setPositiveButton(positiveText, positiveListener);
        customDialog.setNegativeButton(negativeText, negativeListener);
        // The key listener receives key events such as Back while the dialog has focus; a null
        // value sets no listener.
        customDialog.setOnKeyListener(keyListener);

        customDialog.show();
    }
}
