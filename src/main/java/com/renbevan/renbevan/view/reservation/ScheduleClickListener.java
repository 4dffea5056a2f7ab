/*
 * Click handler that starts the train-info screen in "열차시각" mode, passing the fragment's menuId
 * and trainInfos as they are when the click happens.
 */
package com.renbevan.renbevan.view.reservation;

import android.view.View;

/**
 * Opens the train schedule activity.
 */
class ScheduleClickListener implements View.OnClickListener {

  final ReservationInquiryFragment2 owner;

  ScheduleClickListener(ReservationInquiryFragment2 owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    owner.startTrainInfoActivity("열차시각", owner.menuId, owner.trainInfos);
  }
}
