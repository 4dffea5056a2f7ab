/*
 * Opens the detail screen for a tapped reservation product row, or shows a message instead when
 * the reservation is cancelled. The detail fragment is pushed with request code 8001, which
 * ReservationProductFragment.onActivityResult checks before reloading its list.
 */
package com.renbevan.renbevan.view.reservationproduct;

import android.view.View;
import android.widget.AdapterView;

import app.dialog.AlertDialogs;

import com.renbevan.renbevan.domain.reservation.ReservationProduct;
import com.renbevan.renbevan.domain.type.SettlementStateType;

class ReservationProductClickListener implements AdapterView.OnItemClickListener {
    final ReservationProductFragment fragment;

    ReservationProductClickListener(ReservationProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        ReservationProduct item = (ReservationProduct) parent.getItemAtPosition(position);

        final String reservationStateCode = item.getStrRsvSttCd();

        // 예약상태가 취소된 경우
        if ("05".equals(reservationStateCode)) {
            String message = "취소된 예약 입니다.";
            AlertDialogs.showMessage(fragment.getContext(), message);
            return;
        }

        String reservationNo = item.getStrVrRsvNo();
        String reservationSeqNo = item.getStrVrRsvSqno();
        SettlementStateType type = item.getSettlementStateType();
        // Only state codes 06 through 10 make the detail non-cancelable; any other code, including
        // null, counts as cancelable. For example, "06" gives false and "03" gives true.
        boolean isCancelable = !("06".equals(reservationStateCode) ||
                "07".equals(reservationStateCode) ||
                "08".equals(reservationStateCode) ||
                "09".equals(reservationStateCode) ||
                "10".equals(reservationStateCode));
        // The third argument is passed as null.
        ProductDetailFragment fragment1 = ProductDetailFragment.newInstance(reservationNo, reservationSeqNo, null, type, isCancelable);
        fragment.pushScreenWithCode(fragment1, 8001);
    }
}
