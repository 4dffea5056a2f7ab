/*
 * Watches the calendar activity's hour field and, after each edit, lowers any number above 23 to
 * 23; the two other TextWatcher callbacks do nothing.
 */
package com.renbevan.renbevan.view.common;

import android.text.Editable;
import android.text.TextWatcher;

class CalendarHourTextWatcher implements TextWatcher {
    final CalendarActivity activity;

    CalendarHourTextWatcher(CalendarActivity calendarActivity) {
        this.activity = calendarActivity;
    }

    // Caps the entered hour at 23, ignoring the "시" suffix
    @Override
    public void afterTextChanged(Editable editable) {
        String replace = editable.toString().replace("시", "");
        // An empty field, such as one holding only the suffix, counts as 0 and is left unchanged.
        int parseInt = replace.equals("") ? 0 : Integer.parseInt(replace);
        if (parseInt > 23) {
            // Only the digit span before the suffix is replaced, so "45시" becomes "23시". The
            // replacement fires this method again with 23, which is not above 23, so it stops
            // there.
            editable.replace(0, editable.toString().replace("시", "").length(), "23");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
