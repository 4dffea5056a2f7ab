/*
 * Holds the views of the background-setting screen, found once under a given root view so the
 * owning BackgroundSettingFragment and related code can reach them through plain fields. The
 * constructor keeps the fragment and looks each view up by resource id, so a view whose id is not
 * in the inflated layout is left null.
 */
package com.renbevan.renbevan.view.setting;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.renbevan.renbevan.R;

class BackgroundViewHolder {

    final BackgroundSettingFragment fragment;

    ImageView previewImage;

    /**
     * The four season choices sit in two radio groups of two buttons each, and a RadioGroup keeps
     * one choice checked only among its own buttons.
     */
    RadioGroup backgroundGroup1;
    RadioButton springButton;
    RadioButton summerButton;

    RadioGroup backgroundGroup2;
    RadioButton autumnButton;
    RadioButton winterButton;

    Button albumButton;
    Button saveButton;

    public BackgroundViewHolder(BackgroundSettingFragment fragment, View itemView) {
        this.fragment = fragment;
        this.previewImage = (ImageView) itemView.findViewById(R.id.setting_background_imgv_preview);
        this.backgroundGroup1 = (RadioGroup) itemView.findViewById(R.id.setting_background_rdogrp01);
        this.springButton = (RadioButton) itemView.findViewById(R.id.setting_background_rdobtn_spring);
        this.summerButton = (RadioButton) itemView.findViewById(R.id.setting_background_rdobtn_summer);
        this.backgroundGroup2 = (RadioGroup) itemView.findViewById(R.id.setting_background_rdogrp02);
        this.autumnButton = (RadioButton) itemView.findViewById(R.id.setting_background_rdobtn_autumn);
        this.winterButton = (RadioButton) itemView.findViewById(R.id.setting_background_rdobtn_winter);
        this.albumButton = (Button) itemView.findViewById(R.id.setting_background_btn_album);
        this.saveButton = (Button) itemView.findViewById(R.id.setting_btn_save);
    }
}
