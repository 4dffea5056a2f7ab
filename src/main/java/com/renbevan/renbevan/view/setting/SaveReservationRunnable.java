/*
 * Finishes a simple-reservation save once SimpleReservationFragment's delay elapses. It stores the
 * reservation in AppPreferences, hides the progress dialog the fragment showed, then shows a saved
 * message.
 */
package com.renbevan.renbevan.view.setting;

import com.renbevan.renbevan.util.AppPreferences;
import com.renbevan.renbevan.vo.SimplicityReservation;

import app.dialog.AlertDialogs;
import app.dialog.ProgressDialogManager;

class SaveReservationRunnable implements Runnable {
    final SimpleReservationFragment fragment;
    private final SimplicityReservation reservation;

    SaveReservationRunnable(SimpleReservationFragment fragment, SimplicityReservation reservation) {
        this.fragment = fragment;
        this.reservation = reservation;
    }

    @Override
    public void run() {
        AppPreferences.setSimplicityReservation(reservation);

        // Dismissing after the write keeps the progress dialog up for the whole save.
        ProgressDialogManager.getInstance().dismiss();

        AlertDialogs.showMessage(fragment.getContext(), "저장되었습니다.",
                        new ForwardClickListener(this));
    }

}
