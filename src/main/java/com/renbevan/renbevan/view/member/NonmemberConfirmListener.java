/*
 * Starts a non-member session when the button is clicked. It uses the name, phone parts and
 * password captured when the listener was built, then returns RESULT_OK and closes the activity.
 */
package com.renbevan.renbevan.view.member;

import android.app.Activity;
import android.view.View;

import com.renbevan.renbevan.application.KTApplication;
import com.renbevan.renbevan.application.state.UserSession;

class NonmemberConfirmListener implements View.OnClickListener {
    final NonmemberActivity activity;
    private final String userName;
    private final String phoneFront;
    private final String phoneMiddle;
    private final String phoneLast;
    private final String password;

    /**
     * The values are copied at construction, so the listener must be created after the fields have
     * their final input.
     */
    NonmemberConfirmListener(NonmemberActivity activity, String userName, String phoneFront, String phoneMiddle, String phoneLast, String password) {
        this.activity = activity;
        this.userName = userName;
        this.phoneFront = phoneFront;
        this.phoneMiddle = phoneMiddle;
        this.phoneLast = phoneLast;
        this.password = password;
    }

    @Override
    public void onClick(View v) {
        // The name becomes the customer name, and the phone parts are joined without separators, for
        // example "010"+"1234"+"5678" gives "01012345678".
        UserSession session = KTApplication.get().getSessionState();
        // The session is marked as non-member before the other fields are set on the same shared
        // object.
        session.setNonMember(true);
        session.setCustomerName(this.userName);
        session.setPhoneNumber(this.phoneFront + this.phoneMiddle + this.phoneLast);
        session.setPassword(this.password);
        // No data Intent is attached, so the caller must read the shared session instead.
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
