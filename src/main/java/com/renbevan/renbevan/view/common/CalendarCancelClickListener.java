/*
 * Ends the calendar screen with no choice made: a click sets the activity's result to
 * RESULT_CANCELED and then finishes it, so the caller receives a cancelled result.
 */
package com.renbevan.renbevan.view.common;

import android.app.Activity;
import android.view.View;

class CalendarCancelClickListener implements View.OnClickListener {
    final CalendarActivity activity;

    CalendarCancelClickListener(CalendarActivity calendarActivity) {
        this.activity = calendarActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.setResult(Activity.RESULT_CANCELED);
        this.activity.finish();
    }
}
