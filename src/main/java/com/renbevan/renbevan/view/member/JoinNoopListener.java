/*
 * Consumes clicks on the join screen with no effect.
 */
package com.renbevan.renbevan.view.member;

import android.view.View;

class JoinNoopListener implements View.OnClickListener {
    final JoinMemberActivity activity;

    JoinNoopListener(JoinMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
