package com.renbevan.renbevan.view.reservationproduct;

import android.view.View;
import android.widget.TextView;

import com.renbevan.renbevan.R;

/**
 * Caches one reservation product row's three text views; the adapter stores it in the row's tag
 * and reuses it while recycling.
 */
class ReservationProductItemHolder {
    final ReservationProductAdapter adapter;
    TextView nameView;               // 상품명
    TextView deadlineView;           // 결제기한일
    TextView settlementStateView;    // 결제, 취소 등 예약상태 코드명

    /**
     * rootView must be a row inflated from the layout defining these ids.
     */
    public ReservationProductItemHolder(final ReservationProductAdapter adapter, View rootView) {
        this.adapter = adapter;
        nameView = rootView.findViewById(R.id.reservation_product_txtv_name);
        deadlineView = rootView.findViewById(R.id.reservation_product_txtv_deadline);
        settlementStateView = rootView.findViewById(R.id.reservation_product_txtv_sattlement_state);
    }
}
