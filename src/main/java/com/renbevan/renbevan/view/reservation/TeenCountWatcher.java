/*
 * A TextWatcher that copies the typed teen count into the activity's teenCount on each change. It
 * then either opens a message dialog carrying a TeenCountResetListener, when isOverLimit() is
 * true, or calls updateTotal().
 */
package com.renbevan.renbevan.view.reservation;

import android.text.Editable;
import android.text.TextWatcher;

import app.dialog.AlertDialogs;

class TeenCountWatcher implements TextWatcher {

    final PersonNumberActivity activity;

    TeenCountWatcher(PersonNumberActivity personNumberActivity) {
        activity = personNumberActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text is skipped, so the previous count stays. Other text must be digits for
        // Integer.parseInt, which otherwise throws NumberFormatException.
        if (s.length() > 0) {
            activity.teenCount = Integer.parseInt(s.toString());

            if (activity.isOverLimit()) {
                AlertDialogs.showMessage(activity, "승차인원을 확인하세요", new TeenCountResetListener(this));
            } else {
                activity.updateTotal();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
