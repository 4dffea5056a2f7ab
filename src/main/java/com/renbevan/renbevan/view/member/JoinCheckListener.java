/*
 * Keeps the chkbox3 checkbox in step with the activity's isAllAgreed() each time a click is
 * handled.
 */
package com.renbevan.renbevan.view.member;

import android.view.View;

class JoinCheckListener implements View.OnClickListener {
    final JoinMemberActivity activity;

    JoinCheckListener(JoinMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.isAllAgreed()) {
            // Both branches set the state explicitly, so chkbox3 also becomes unchecked as soon as
            // any agreement is withdrawn.
            this.activity.binding.chkbox3.setChecked(true);
        } else {
            this.activity.binding.chkbox3.setChecked(false);
        }
    }
}
