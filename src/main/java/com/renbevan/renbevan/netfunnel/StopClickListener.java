/*
 * Handles the queue dialog's stop button: with no session stored yet it closes the dialog,
 * otherwise it asks the stored session to stop without closing the dialog, and it prints any
 * exception.
 */
package com.renbevan.renbevan.netfunnel;

import android.view.View;

class StopClickListener implements View.OnClickListener{
    final NetfunnelDialog owner;
    private final NetfunnelDialog dialog;

    StopClickListener(NetfunnelDialog owner, NetfunnelDialog dialog) {

        this.owner = owner;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View view) {
        try {
            if (this.owner.netfunnelTask == null) {
                this.dialog.dismiss();
            }
            else {
                this.owner.netfunnelTask.requestStop();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
