package com.renbevan.renbevan.view.reservation;

import android.view.View;

/**
 * Does nothing on click.
 * Click handler whose body does nothing; the stored fragment is never read here.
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
  public void onClick(View v) {
  	// 여기서는 아무 동작도 처리할 필요 없음.
  }
}
