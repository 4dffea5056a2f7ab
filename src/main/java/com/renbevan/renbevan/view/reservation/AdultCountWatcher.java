/*
 * A TextWatcher that copies the typed adult count into the activity's adultCount on each change.
 * It then either opens a message dialog carrying an AdultCountResetListener, when
 * activity.isOverLimit() is true, or calls updateTotal().
 */
package com.renbevan.renbevan.view.reservation;

import android.text.Editable;
import android.text.TextWatcher;

import app.dialog.AlertDialogs;

class AdultCountWatcher implements TextWatcher {
    final PersonNumberActivity activity;

    AdultCountWatcher(PersonNumberActivity activity){
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Empty text is skipped, so clearing the field keeps the last stored count. Any other text
        // must be digits, or Integer.parseInt throws NumberFormatException.
        if(charSequence.length() > 0){

            activity.adultCount = Integer.parseInt(charSequence.toString());

            if(activity.isOverLimit()){
                AlertDialogs.showMessage(activity,
                        "승차인원을 확인하세요", new AdultCountResetListener(this));

            }else{
                activity.updateTotal();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
