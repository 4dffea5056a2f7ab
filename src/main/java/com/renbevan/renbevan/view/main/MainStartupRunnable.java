/*
 * Picks the main background image. On a special day it shows the blurred background if one exists;
 * otherwise it saves the current quarter as the background preference and shows the current
 * background. On other days it shows the current background directly.
 */
package com.renbevan.renbevan.view.main;

import com.renbevan.renbevan.util.AppPreferences;
import com.renbevan.renbevan.util2.BackgroundImageUtil;

class MainStartupRunnable implements Runnable {
    final MainActivity activity;

    MainStartupRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if(BackgroundImageUtil.isSpecialDay()) {
            if(BackgroundImageUtil.hasBackgroundImage()) {
                BackgroundImageUtil.showBlurredBackground(activity.views.backgroundImage);
            } else {
                AppPreferences.setBackgroundImage(BackgroundImageUtil.getQuarter());

                BackgroundImageUtil.showCurrentBackground(activity.views.backgroundImage);
            }
        } else {
            BackgroundImageUtil.showCurrentBackground(activity.views.backgroundImage);
        }
    }
}
