/*
 * On click, returns the activity's current memberNo to the caller as RESULT_OK under
 * "user_number", then closes the activity.
 */
package com.renbevan.renbevan.view.member;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class FindMemberConfirmListener implements View.OnClickListener {
    final FindMemberActivity activity;

    FindMemberConfirmListener(FindMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // memberNo is read at click time, so the value returned is whatever the activity holds at
        // that moment.
        intent.putExtra("user_number", this.activity.memberNo);
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
