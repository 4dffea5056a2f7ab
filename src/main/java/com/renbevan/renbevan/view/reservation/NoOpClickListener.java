package com.renbevan.renbevan.view.reservation;

import android.view.View;

/**
 * Does nothing on click.
 */
class NoOpClickListener implements View.OnClickListener {

  final ReservationInquiryFragment2 owner;

  NoOpClickListener(ReservationInquiryFragment2 owner) {
    this.owner = owner;
  }

  /**
   * Clicks are consumed and nothing changes.
   */
  @Override
  public void onClick(View v) {}
}
