/*
 * Completes a background change for BackgroundSettingFragment, reading the fragment's season and
 * binding when run rather than when built. For season 9 it first saves a blurred copy of the
 * preview image as a file. It then stores the season in AppPreferences, refreshes the main view,
 * dismisses the progress dialog and goes back.
 */
package com.renbevan.renbevan.view.setting;

import app.dialog.ProgressDialogManager;

import com.renbevan.renbevan.constants.KTConst;
import com.renbevan.renbevan.util.AppPreferences;
import com.renbevan.renbevan.util2.AppInfoUtil;
import com.renbevan.renbevan.util2.BitmapBlur;

class SaveBackgroundRunnable implements Runnable {

    final BackgroundSettingFragment fragment;

    SaveBackgroundRunnable(BackgroundSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Background type 9 stores a blurred copy of the preview image
        if (this.fragment.season == 9) {
            // Enabled first so getDrawingCache has a cached bitmap of the preview to blur.
            this.fragment.binding.previewImage.setDrawingCacheEnabled(true);
            BitmapBlur.saveBitmap(
                    BitmapBlur.blurBitmap(this.fragment.binding.previewImage.getDrawingCache(), 15),
                    AppInfoUtil.getFilePath(null),
                    KTConst.BACKGROUND_IMAGE_NAME);
        }

        AppPreferences.setBackgroundImage(this.fragment.season);
        this.fragment.getMainActivity().updateMainView();
        // Dismissed only after the preference and main view are updated, just before navigating
        // back.
        ProgressDialogManager.getInstance().dismiss();
        this.fragment.getMainActivity().onBackPressed();
    }
}
