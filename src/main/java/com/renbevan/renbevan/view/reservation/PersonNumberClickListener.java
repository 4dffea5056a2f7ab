/*
 * Click handler that ignores the clicked view and calls the fragment's selectPersonNumber, which
 * holds all the passenger-count logic.
 */
package com.renbevan.renbevan.view.reservation;

import android.view.View;

/**
 * Starts selecting the number of passengers.
 */
class PersonNumberClickListener implements View.OnClickListener {

  final ReservationInquiryFragment2 owner;

  PersonNumberClickListener(ReservationInquiryFragment2 owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    owner.selectPersonNumber();
  }
}
