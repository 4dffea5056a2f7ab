/*
 * On click, the public-confirm-required flag is cleared first, then requestInquiryWithConfirmed is
 * called with this activity's pnrNo and discCount.
 */
package com.renbevan.renbevan.view.setting;

import android.view.View;

import com.renbevan.renbevan.application.KTApplication;

class ExitClickListener4 implements View.OnClickListener {
    final PublicConfirmActivity activity;

    ExitClickListener4(PublicConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        KTApplication.get().getAppState().setPublicConfirmRequired(false);
        PublicConfirmActivity.requestInquiryWithConfirmed(this.activity, this.activity.pnrNo, this.activity.discCount);
    }
}
