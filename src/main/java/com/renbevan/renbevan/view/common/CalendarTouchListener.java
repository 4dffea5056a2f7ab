/*
 * Prepares the hour field for typing when a finger is lifted from the watched view. Any text from
 * the "시" suffix onward is removed, and the cursor is made visible and placed at the end of what
 * remains.
 */
package com.renbevan.renbevan.view.common;

import android.view.MotionEvent;
import android.view.View;

class CalendarTouchListener implements View.OnTouchListener {
    final CalendarActivity activity;

    CalendarTouchListener(CalendarActivity calendarActivity) {
        this.activity = calendarActivity;
    }

    // On touch release, strips the "시" suffix so the hour can be edited
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
            String obj = this.activity.binding.hourEdit.getText().toString();
            if (obj.contains("시")) {
                // Keeps only the characters before the suffix, so "9시" becomes "9".
                this.activity.binding.hourEdit.setText(obj.substring(0, obj.indexOf("시")));
            }
            this.activity.binding.hourEdit.setCursorVisible(true);
            this.activity.binding.hourEdit.setSelection(this.activity.binding.hourEdit.getText().toString().length());
        }
        // Returning false leaves the event unconsumed, so the touched view's own touch handling
        // still runs.
        return false;
    }
}
