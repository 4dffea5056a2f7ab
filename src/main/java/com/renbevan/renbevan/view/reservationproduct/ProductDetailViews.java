/*
 * Holds the widgets of the reservation product detail screen so the owning fragment can fill them
 * without repeated lookups. The constructor looks up every field once from the fragment's inflated
 * root view, and afterwards the fragment reads and writes the fields directly.
 */
package com.renbevan.renbevan.view.reservationproduct;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.renbevan.renbevan.R;

class ProductDetailViews {
    final ProductDetailFragment fragment;
    ViewGroup mainLayout;                   // 상세 레이아웃
    TextView productName;                   // 상품명
    TextView productDetail;                 // 상품상세
    TextView reservationNo;                 // 예약번호
    TextView departureDate;                 // 출발일
    TextView cancelDeadline;                // 취소기한일
    TextView reservationAmount;             // 예약금액
    TextView paymentAmount;                 // 결제금액
    TextView refundFee;                     // 환불수수료
    TextView refundAmount;                  // 환불금액
    TextView reservationState;              // 예약상태
    TextView paymentState;                  // 결제상태
    Button cancelButton;                    // 취소 버튼
    Button paymentButton;                   // 결제 버튼
    ViewGroup buttonLayout;                 // 버튼 레이아웃

    /**
     * rootView must be inflated from the layout that defines these ids; any id it lacks leaves its
     * field null, and the first use of that field then throws. The lookups target TextView, Button
     * and ViewGroup fields, so each id must name a widget of that kind or the assignment fails
     * with a ClassCastException.
     */
    public ProductDetailViews(final ProductDetailFragment fragment, View rootView) {
        this.fragment = fragment;
        mainLayout = rootView.findViewById(R.id.reservation_product_detail_layout_main);
        productName = rootView.findViewById(R.id.reservation_product_txtv_상품명);
        productDetail = rootView.findViewById(R.id.reservation_product_txtv_상품상세);
        reservationNo = rootView.findViewById(R.id.reservation_product_txtv_예약번호);
        departureDate = rootView.findViewById(R.id.reservation_product_txtv_출발일);
        cancelDeadline = rootView.findViewById(R.id.reservation_product_txtv_취소기한일);
        reservationAmount = rootView.findViewById(R.id.reservation_product_txtv_예약금액);
        paymentAmount = rootView.findViewById(R.id.reservation_product_txtv_결제금액);
        refundFee = rootView.findViewById(R.id.reservation_product_txtv_환불수수료);
        refundAmount = rootView.findViewById(R.id.reservation_product_txtv_환불금액);
        reservationState = rootView.findViewById(R.id.reservation_product_txtv_예약상태);
        paymentState = rootView.findViewById(R.id.reservation_product_txtv_결제상태);
        cancelButton = rootView.findViewById(R.id.reservation_product_btn_cancel);
        paymentButton = rootView.findViewById(R.id.reservation_product_btn_payment);
        buttonLayout = rootView.findViewById(R.id.reservation_product_detail_layout_button);
    }
}
