/*
 * First-button listener for the error dialog shown when a task other than the service check fails
 * with an ErrorResult. It opens OfflineTicketListActivity with is_running true and then clears
 * MainActivity's whole fragment stack.
 */
package com.renbevan.renbevan.view.common;

import android.content.Intent;
import android.view.View;

import com.renbevan.renbevan.view.etc.OfflineTicketListActivity;

class OfflineTicketRunningListener implements View.OnClickListener {
    final BaseScreenFragment screen;

    OfflineTicketRunningListener(BaseScreenFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(screen.getActivity(), OfflineTicketListActivity.class);
        intent.putExtra("is_running", true);
        screen.startActivity(intent);

        screen.getMainActivity().clearFragmentStack();
    }
}
