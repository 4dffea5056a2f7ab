/*
 * Looks up the train info screen's view flipper and its previous and next buttons from the given
 * Activity, which must already have its content view set.
 */
package com.renbevan.renbevan.view.reservation;

import android.app.Activity;
import android.widget.ImageButton;
import android.widget.ViewFlipper;

import com.renbevan.renbevan.R;

class TrainInfoViews {
    final TrainInfoActivity activity;

    ViewFlipper viewFlipper;
    ImageButton prevButton;
    ImageButton nextButton;

    public TrainInfoViews(TrainInfoActivity activity, Activity view) {
        this.activity = activity;
        viewFlipper = (ViewFlipper)view.findViewById(R.id.train_info_view_flipper);
        prevButton = (ImageButton)view.findViewById(R.id.train_info_button_pre);
        nextButton = (ImageButton)view.findViewById(R.id.train_info_button_next);
    }
}
