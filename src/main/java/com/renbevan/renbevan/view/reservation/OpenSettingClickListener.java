/*
 * On click, creates a fresh SimpleReservationFragment and hands it to the owner's pushScreen, so
 * repeated clicks push separate instances.
 */
package com.renbevan.renbevan.view.reservation;

import android.view.View;

import com.renbevan.renbevan.view.setting.SimpleReservationFragment;

class OpenSettingClickListener implements View.OnClickListener {
   final ReservationMainFragment owner;

   OpenSettingClickListener(ReservationMainFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      SimpleReservationFragment fragment = new SimpleReservationFragment();
      this.owner.pushScreen(fragment);
   }
}
