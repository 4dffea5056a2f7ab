/*
 * Notice dialog button handler for MainActivity: a ticked checkbox stores the pop-agree preference
 * as true, then, whatever the checkbox state, the notice URL from app state is pushed as an in-app
 * web screen.
 */
package com.renbevan.renbevan.view.main;

import android.content.DialogInterface;
import android.widget.CheckBox;

import app.util.StringUtil;
import com.renbevan.renbevan.application.KTApplication;
import com.renbevan.renbevan.util.AppPreferences;
import com.renbevan.renbevan.view.common.CommonWebFragment;

class MainNoticeDialogClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    private final CheckBox checkBox;

    MainNoticeDialogClickListener(MainActivity activity, CheckBox checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(checkBox.isChecked()) {
            AppPreferences.setPopAgree(true);
        }

        String noticeUrl = KTApplication.get().getAppState().getNoticeUrl();
        // An empty notice URL skips navigation, so only the preference step takes effect.
        if(!StringUtil.isEmpty(noticeUrl)) {
            activity.pushFragment(CommonWebFragment.newInstance(noticeUrl));
        }
    }
}
