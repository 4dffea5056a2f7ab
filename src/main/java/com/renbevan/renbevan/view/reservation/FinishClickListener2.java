/*
 * Click handler that closes the held TrainInfoActivity by calling finish(), whichever view was
 * clicked.
 */
package com.renbevan.renbevan.view.reservation;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener{
    final TrainInfoActivity activity;

    FinishClickListener2(TrainInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
