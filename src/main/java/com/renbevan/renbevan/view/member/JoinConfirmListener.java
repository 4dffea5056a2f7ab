/*
 * On click, completes sign-up by returning memberNo to the caller, storing it encrypted as the
 * saved login id and turning on the saved-member-number flag before closing.
 */
package com.renbevan.renbevan.view.member;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renbevan.renbevan.util.AppPreferences;
import com.renbevan.renbevan.util2.CryptoUtil;

class JoinConfirmListener implements View.OnClickListener {
    final JoinMemberActivity activity;

    JoinConfirmListener(JoinMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("user_number", this.activity.memberNo);
        this.activity.setResult(Activity.RESULT_OK, intent);
        // The saved id is stored encrypted, and LoginTypeChangeListener decrypts it when it
        // restores the id.
        AppPreferences.setLoginId(CryptoUtil.encrypt(this.activity.memberNo));
        // Passing true makes the login screen treat the stored id as saved.
        AppPreferences.setMemberNum(true);
        this.activity.finish();
    }
}
