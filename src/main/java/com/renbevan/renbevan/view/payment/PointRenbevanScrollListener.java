/*
 * Click listener on the rail-point screen that schedules a ScrollDownRunner on that screen's
 * scroll view after a delay.
 */
package com.renbevan.renbevan.view.payment;

import android.view.View;
import android.widget.ScrollView;

import com.renbevan.renbevan.R;

class PointRenbevanScrollListener implements View.OnClickListener {
    final PointRenbevanActivity activity;

    PointRenbevanScrollListener(PointRenbevanActivity pointRenbevanActivity) {
        this.activity = pointRenbevanActivity;
    }

    @Override
    public void onClick(View view) {
        ScrollView scrollView = activity.findViewById(R.id.point_renbevan_scrollview);
        // postDelayed runs the runner on the UI thread after 300 milliseconds rather than straight
        // away in the click.
        scrollView.postDelayed(new ScrollDownRunner(this, scrollView), 300L);
    }
}
