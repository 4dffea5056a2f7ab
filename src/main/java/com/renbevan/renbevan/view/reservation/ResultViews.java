/*
 * View holder for ReservationResultFragment. The constructor looks up the discount message,
 * content container, action buttons and header back button once from the inflated fragment view,
 * so the fragment and its listeners can use the fields directly. Each cast expects the layout to
 * hold a view of the declared type under that id.
 */
package com.renbevan.renbevan.view.reservation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.renbevan.renbevan.R;

class ResultViews {
    final ReservationResultFragment fragment;
    TextView discountMessage;
    ViewGroup container;
    Button cancelButton;
    Button historyButton;
    Button presentButton;
    Button cartButton;
    Button paymentButton;
    Button issueButton;
    ImageButton backButton;

    public ResultViews(ReservationResultFragment resultFragment, View fragmentView) {
        fragment = resultFragment;
        discountMessage = (TextView) fragmentView.findViewById(R.id.rsv_result_txt_dicount_message);
        container = (ViewGroup) fragmentView.findViewById(R.id.rsv_result_layout_container);
        cancelButton = (Button) fragmentView.findViewById(R.id.rsv_result_btn_rsv_cancel);
        historyButton = (Button) fragmentView.findViewById(R.id.rsv_result_btn_rsv_history);
        presentButton = (Button) fragmentView.findViewById(R.id.rsv_result_btn_present);
        cartButton = (Button) fragmentView.findViewById(R.id.rsv_result_btn_cart);
        paymentButton = (Button) fragmentView.findViewById(R.id.rsv_result_btn_payment);
        issueButton = (Button) fragmentView.findViewById(R.id.rsv_result_btn_issue);
        // The back button is found by the shared common header id, not a result-screen id.
        backButton = (ImageButton) fragmentView.findViewById(R.id.common_btn_back);
    }
}
