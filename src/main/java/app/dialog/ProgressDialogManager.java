/*
 * Process-wide singleton that holds a reference to at most one progress spinner dialog. show and
 * showCancelable build the dialog on first use, or again after it was dismissed or cancelled, and
 * then display it; dismiss hides it and drops the reference. DialogCancelListener clears the same
 * reference when a cancelable dialog is cancelled, so the next call rebuilds it. The context is
 * used only when building, so an existing dialog is reused even if a later call passes another
 * context.
 */
package app.dialog;

import app.contract.TaskHost;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

public class ProgressDialogManager {
    private static ProgressDialogManager instance = null;

    /**
     * Package-visible so DialogCancelListener can clear it; null means the next show builds a new
     * dialog.
     */
    Dialog dialog = null;
    DialogInterface.OnCancelListener cancelListener;
    private DialogInterface.OnCancelListener dialogCancelListener = new DialogCancelListener(this);

    public static synchronized ProgressDialogManager getInstance() {
        if (instance == null) {
            instance = new ProgressDialogManager();
        }

        return instance;
    }

    public void show(Context context) {
        // The context must implement TaskHost or this cast throws ClassCastException; a finishing
        // host gets no dialog.
        TaskHost activity = (TaskHost) context;

        if (activity.isFinishing()) {
            return;
        }

        if (this.dialog == null) {
            this.dialog = new Dialog(context);

            // requestWindowFeature must be called before any content is added, which is why it
            // precedes addContentView.
            this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            this.dialog.setCancelable(false);
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.addContentView(new ProgressBar(context), new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            this.dialog.setOnCancelListener(this.dialogCancelListener);
            // Each newly built dialog starts with no external cancel listener.
            this.cancelListener = null;
        }

        // Applied on every call, so a dialog left cancelable by showCancelable becomes
        // non-cancelable again.
        this.dialog.setCancelable(false);
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.show();
    }

    public void showCancelable(Context context, boolean isCancelable) {
        TaskHost activity = (TaskHost) context;

        if (activity.isFinishing()) {
            return;
        }

        if (this.dialog == null) {
            this.dialog = new Dialog(context);

            this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            this.dialog.setCancelable(false);
            this.dialog.setCanceledOnTouchOutside(false);

            this.dialog.addContentView(new ProgressBar(context), new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            this.dialog.setOnCancelListener(this.dialogCancelListener);
            this.cancelListener = null;
        }

        // Only this method can make the dialog cancelable. When it is, Back cancels it and
        // DialogCancelListener runs, while touches outside still do not.
        this.dialog.setCancelable(isCancelable);
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.show();
    }

    public void dismiss() {
        if (this.dialog != null) {
            dialog.setOnCancelListener(null);
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
        }
        // Cleared even when no dialog existed or it was not showing.
        this.dialog = null;
    }
}
