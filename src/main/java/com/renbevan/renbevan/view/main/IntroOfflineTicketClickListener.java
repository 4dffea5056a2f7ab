/*
 * Opens the offline ticket list screen with an is_running extra of false, then finishes the intro
 * activity so it is not left under the new screen.
 */
package com.renbevan.renbevan.view.main;

import android.content.Intent;
import android.view.View;

import com.renbevan.renbevan.view.etc.OfflineTicketListActivity;

class IntroOfflineTicketClickListener implements View.OnClickListener {
    final IntroActivity activity;

    IntroOfflineTicketClickListener(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, OfflineTicketListActivity.class);
        intent.putExtra("is_running", false);

        activity.startActivity(intent);
        activity.finish();
    }
}
