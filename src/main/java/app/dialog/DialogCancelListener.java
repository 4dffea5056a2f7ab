/*
 * Cancel callback installed on the progress dialog. On cancel it drops the manager's dialog
 * reference so the next show builds a new dialog, then forwards the event to the manager's
 * cancelListener if one is set.
 */
package app.dialog;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
    final ProgressDialogManager manager;
    
    DialogCancelListener(ProgressDialogManager manager) {
        this.manager = manager;
    }
    
    @Override
    public void onCancel(DialogInterface dialog) {
        this.manager.dialog = null;
        if (this.manager.cancelListener != null) {
            manager.cancelListener.onCancel(dialog);
        }
    }
}
