/*
 * Text watcher that copies the second count field's number into the PersonNumberActivity. If the
 * activity then reports it is over its limit, an alert is shown whose button listener is built
 * from this watcher; otherwise the activity updates its total.
 */
package com.renbevan.renbevan.view.reservation;

import android.text.Editable;
import android.text.TextWatcher;

import app.dialog.AlertDialogs;

class SecondCountWatcher implements TextWatcher {

    final PersonNumberActivity activity;

    SecondCountWatcher(PersonNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text is skipped, so the stored count keeps its previous value.
        if (s.length() > 0) {
            activity.secondCount = Integer.parseInt(s.toString());
            /**
             * 승차인원 초과인지 체크
             */
            if (activity.isOverLimit()) {
                AlertDialogs.showMessage(activity, "승차인원을 확인하세요", new SecondResetClickListener(this));
            } else {
                activity.updateTotal();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
