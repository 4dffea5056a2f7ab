/*
 * Seat selection callback for RsvSelectSeatActivity. It keeps the activity's selected seat count
 * between zero and the train's seat limit, and refreshes the count display on each change.
 */
package com.renbevan.renbevan.view.reservation;

import app.dialog.AlertDialogs;
import com.renbevan.renbevan.widget.SeatSelectionCallback;

/**
 * 좌석 선택 callback
 */

class SeatCountListener implements SeatSelectionCallback {
    final RsvSelectSeatActivity activity;

    SeatCountListener(RsvSelectSeatActivity rsvSelectSeatActivity) {
        this.activity = rsvSelectSeatActivity;
    }

    @Override
    public boolean canSelect() {
        // With a limit of 2, the first two calls count up and return false. The third call shows
        // the warning and returns true, and the count stays at 2.
        if (activity.trainInfo.getSeatCntLimitToInt() > activity.selectedSeatCount) {
            activity.selectedSeatCount++;
            activity.showSeatCount(activity.selectedSeatCount);
            return false;
        } else {
            AlertDialogs.showMessage(activity, "요청하신 승객수를 초과하여 좌석을 선택 할 수 없습니다.");
            return true;
        }
    }

    @Override
    public boolean canDeselect() {
        // The count never goes below zero. At zero the method returns true and leaves the display
        // unchanged.
        if (activity.selectedSeatCount > 0) {
            activity.selectedSeatCount--;
            activity.showSeatCount(activity.selectedSeatCount);
            return false;
        } else {
            return true;
        }
    }
}
