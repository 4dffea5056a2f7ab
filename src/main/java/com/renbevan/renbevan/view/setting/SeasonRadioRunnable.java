/*
 * Applies a checked season radio to BackgroundSettingFragment. It sets the fragment's season code,
 * redraws the preview through BackgroundImageUtil, then clears one of the two radio groups.
 */
package com.renbevan.renbevan.view.setting;

import android.widget.CompoundButton;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.util2.BackgroundImageUtil;

class SeasonRadioRunnable implements Runnable {
    final SeasonCheckListener listener;
    private final CompoundButton button;

    SeasonRadioRunnable(SeasonCheckListener listener, CompoundButton button) {
        this.listener = listener;
        this.button = button;
    }

    @Override
    public void run() {
        // Spring, summer and unknown ids keep the default 2; autumn and winter switch it to 1.
        int groupToClear = 2;
        switch (this.button.getId()) {
            case R.id.setting_background_rdobtn_autumn:
                listener.fragment.season = 3;
                groupToClear = 1;
                break;
            case R.id.setting_background_rdobtn_spring:
                listener.fragment.season = 1;
                break;
            case R.id.setting_background_rdobtn_summer:
                listener.fragment.season = 2;
                break;
            case R.id.setting_background_rdobtn_winter:
                listener.fragment.season = 4;
                groupToClear = 1;
                break;
            // An unknown id leaves season unchanged but still redraws the preview with the current
            // code and clears group 2.
            default:
                break;
        }

        // Example: checking winter sets season to 4, previews that code and clears
        // backgroundGroup1.
        BackgroundImageUtil.showSeasonBackground(this.listener.fragment.season, this.listener.fragment.binding.previewImage);
        // Clear the other radio group so only one season stays checked
        if (groupToClear == 1) {
            this.listener.fragment.binding.backgroundGroup1.clearCheck();
        } else {
            this.listener.fragment.binding.backgroundGroup2.clearCheck();
        }

    }
}
