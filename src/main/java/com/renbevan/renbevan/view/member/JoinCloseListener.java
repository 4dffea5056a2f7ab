/*
 * Closes the join activity on click without setting a result.
 */
package com.renbevan.renbevan.view.member;

import android.view.View;

class JoinCloseListener implements View.OnClickListener {
    final JoinMemberActivity activity;

    JoinCloseListener(JoinMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
