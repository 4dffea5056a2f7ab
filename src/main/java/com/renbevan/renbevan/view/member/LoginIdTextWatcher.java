/*
 * Moves focus from the id field to the password field as soon as the id reaches the full length
 * allowed for the current login type.
 */
package com.renbevan.renbevan.view.member;

import android.text.Editable;
import android.text.TextWatcher;

class LoginIdTextWatcher implements TextWatcher {
    final LoginActivity activity;

    LoginIdTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The lengths 10, 11 and 30 match the LengthFilter limits that LoginTypeChangeListener
        // sets for the member-number, phone and email types. Because the filter caps the length,
        // any edit that leaves the field full moves focus on, including replacing a character.
        if ("2".equals(this.activity.getLoginType())) {
            if (s.length() == 10) {
                this.activity.views.pwEdit.requestFocus();
            }
        } else if ("4".equals(this.activity.getLoginType())) {
            if (s.length() == 11) {
                this.activity.views.pwEdit.requestFocus();
            }
        } else if ("5".equals(this.activity.getLoginType()) && s.length() == 30) {
            this.activity.views.pwEdit.requestFocus();
        }
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }
}
