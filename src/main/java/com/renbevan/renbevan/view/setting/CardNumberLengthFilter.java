package com.renbevan.renbevan.view.setting;

import android.text.InputFilter;
import android.text.Spanned;

class CardNumberLengthFilter implements InputFilter {
    final SettingCardNumberFragment fragment;

    CardNumberLengthFilter(SettingCardNumberFragment fragment) {
        this.fragment = fragment;
    }

    // Cuts any input to what still fits in the number's maximum length.
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                    int dend) {
        // At full length, deletions still work: their source is empty, so they always fit.
        return new InputFilter.LengthFilter(fragment.maxLength).filter(source, start, end, dest, dstart, dend);
    }

}
