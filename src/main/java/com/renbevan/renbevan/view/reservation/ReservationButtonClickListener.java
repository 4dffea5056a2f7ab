/*
 * Click handler on the reservation result screen that calls goBack. It does so only when the
 * fragment's menu name equals one of three literals and cancelToHome is set; otherwise nothing
 * happens.
 */
package com.renbevan.renbevan.view.reservation;

import android.view.View;

class ReservationButtonClickListener implements View.OnClickListener {

    final ReservationResultFragment fragment;

    ReservationButtonClickListener(ReservationResultFragment resultFragment) {
        fragment = resultFragment;
    }

    @Override
    public void onClick(View v) {
        if ("열차조회상세".equals(fragment.menuName) || "간편예매".equals(fragment.menuName)
                || "호차조회".equals(fragment.menuName)) {
            if (fragment.cancelToHome) {
                fragment.goBack();
            }
        }
    }
}
