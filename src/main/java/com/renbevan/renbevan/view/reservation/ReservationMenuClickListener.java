/*
 * Click handler on the result screen. It clears the main activity's fragment stack, then pushes a
 * new ReservationMainFragment with the default menu type and a true flag.
 */
package com.renbevan.renbevan.view.reservation;

import android.view.View;

import com.renbevan.renbevan.constants.KTConst;

class ReservationMenuClickListener implements View.OnClickListener {

    final ReservationResultFragment fragment;

    ReservationMenuClickListener(ReservationResultFragment resultFragment) {
        fragment = resultFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getMainActivity().clearFragmentStack();
        fragment.pushScreen(ReservationMainFragment.newInstance(KTConst.MenuType.DEFAULT, true));
    }
}
