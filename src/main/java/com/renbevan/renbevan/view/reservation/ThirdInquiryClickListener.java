/*
 * Click handler that runs the fragment's inquireReservation on every click, whichever view was
 * clicked.
 */
package com.renbevan.renbevan.view.reservation;

import android.view.View;

/**
 * Runs the reservation inquiry.
 */
class ThirdInquiryClickListener implements View.OnClickListener {

  final ReservationInquiryFragment2 owner;

  ThirdInquiryClickListener(ReservationInquiryFragment2 owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    owner.inquireReservation();
  }
}
