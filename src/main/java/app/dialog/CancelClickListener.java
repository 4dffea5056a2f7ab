/*
 * Click handler for the dialog's negative button: it runs the caller's negative listener when one
 * is set, then dismisses the dialog in either case.
 */
package app.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final ConfirmDialog dialog;

    CancelClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.negativeListener != null) {
            dialog.negativeListener.onClick(v);
        }
        dialog.dismiss();
    }
}
