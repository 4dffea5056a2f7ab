package com.renbevan.renbevan.view.setting;

import android.text.InputFilter;
import android.text.Spanned;

class CardNumberLengthFilter implements InputFilter {
    final SettingCardNumberFragment fragment;

    CardNumberLengthFilter(SettingCardNumberFragment fragment) {
        this.fragment = fragment;
    }

    // Rejects any further input once the number has reached its maximum length.
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                    int dend) {
        // At full length, deletions still work: their source is empty, so they always fit.
        int keep = fragment.maxLength - (dest.length() - (dend - dstart));
        if (keep >= end - start) {
            return null;
        }
        return keep <= 0 ? "" : source.subSequence(start, start + keep);
    }

}
