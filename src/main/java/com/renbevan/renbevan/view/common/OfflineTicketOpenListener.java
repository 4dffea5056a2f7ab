/*
 * First-button listener for the error dialog shown when dao_check_service fails with an
 * ErrorResult. It opens OfflineTicketListActivity with is_running false, then calls the screen's
 * goBack.
 */
package com.renbevan.renbevan.view.common;

import android.content.Intent;
import android.view.View;

import com.renbevan.renbevan.view.etc.OfflineTicketListActivity;

class OfflineTicketOpenListener implements View.OnClickListener {
    final BaseScreenFragment screen;

    OfflineTicketOpenListener(BaseScreenFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(screen.getActivity(), OfflineTicketListActivity.class);
        intent.putExtra("is_running", false);
        screen.startActivity(intent);

        screen.goBack();
    }
}
