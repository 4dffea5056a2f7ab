/*
 * Click handler for the dialog's positive button: it runs the caller's positive listener when
 * present, then dismisses the dialog even when no listener was given.
 */
package app.dialog;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener
{
    final ConfirmDialog dialog;
    
    ConfirmClickListener(ConfirmDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        if(dialog.positiveListener != null)
        {
            dialog.positiveListener.onClick(v);
        }
        dialog.dismiss();
    }
}
