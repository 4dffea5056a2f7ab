/*
 * Click handler that ignores the clicked view and always runs the fragment's inquireReservation on
 * click.
 */
package com.renbevan.renbevan.view.reservation;

import android.view.View;

/**
 * Runs the reservation inquiry.
 */
class FourthInquiryClickListener implements View.OnClickListener {

  final ReservationInquiryFragment2 owner;

  FourthInquiryClickListener(ReservationInquiryFragment2 owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    owner.inquireReservation();
  }
}
