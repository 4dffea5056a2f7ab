/*
 * Runs on the activity's handler, packs the seven values captured from the JavaScript call into an
 * Intent, returns them as RESULT_OK and closes the activity.
 */
package com.renbevan.renbevan.view.member;

import android.app.Activity;
import android.content.Intent;

class CertResultRunnable2 implements Runnable {
    private final String userName;
    private final String phoneNumber;
    private final String birth;
    private final String ci;
    private final String di;
    private final String gender;
    private final String privateInfo;
    final CertBridge2 owner;

    /**
     * Values are stored as given, so null or empty strings from the page pass through unchanged
     * into the Intent.
     */
    CertResultRunnable2(CertBridge2 owner, String userName, String phoneNumber, String birth, String ci, String di, String gender, String privateInfo) {
        this.owner = owner;
        this.userName = userName;
        this.phoneNumber = phoneNumber;
        this.birth = birth;
        this.ci = ci;
        this.di = di;
        this.gender = gender;
        this.privateInfo = privateInfo;
    }

    @Override
    public void run() {
        // The keys below are what the caller must read in onActivityResult; renaming one silently
        // drops that value for the caller.
        Intent intent = new Intent();
        intent.putExtra("user_name", this.userName);
        intent.putExtra("user_phoneno", this.phoneNumber);
        intent.putExtra("user_birth", this.birth);
        intent.putExtra("user_ci", this.ci);
        intent.putExtra("user_di", this.di);
        intent.putExtra("user_gender", this.gender);
        intent.putExtra("user_priInfo", this.privateInfo);
        // The result has to be set before finish(), or the caller would not receive this Intent.
        this.owner.activity.setResult(Activity.RESULT_OK, intent);
        this.owner.activity.finish();
    }
}
