package com.renbevan.renbevan.view.payment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Moves focus to the next field once this one is full (card number parts, expiry, password).
 */
class NextFieldWatcher implements TextWatcher {

    private final int length;
    private final View next;

    NextFieldWatcher(int length, View next) {
        this.length = length;
        this.next = next;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() == length) {
            next.requestFocus();
        }
    }
}
