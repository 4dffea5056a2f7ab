/*
 * Holds references to the payment-method screen's widgets, looked up once from the inflated layout
 * so PaymentMainFragment can change them directly. For each of the four point options it keeps the
 * clickable row, the detail area shown when chosen, the label, the amount text and the arrow icon.
 */
package com.renbevan.renbevan.view.payment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbevan.renbevan.R;

class PaymentMainViews {

    final PaymentMainFragment fragment;

    ViewGroup layoutMain;
    TextView amountText;
    TextView finalAmountText;
    /**
     * The whole point-option section, hidden when points are disabled for the payment.
     */
    FrameLayout pointLayout;

    /**
     * Clickable option rows; they are disabled while an option is selected and re-enabled by a
     * reset.
     */
    ViewGroup renbevanLayout;
    ViewGroup wooriLayout;
    ViewGroup cityLayout;
    ViewGroup okcashLayout;

    /**
     * Detail areas shown under the chosen row, holding its used amount and cancel control.
     */
    ViewGroup renbevanPointLayout;
    ViewGroup woorimoaPointLayout;
    ViewGroup cityPointLayout;
    ViewGroup okcashPointLayout;

    /**
     * Option labels, recoloured to mark which one is selected.
     */
    TextView renbevanText;
    TextView wooriText;
    TextView cityText;
    TextView okcashText;

    /**
     * Show the points used for the chosen option.
     */
    TextView renbevanPointText;
    TextView woorimoaPointText;
    TextView cityPointText;
    TextView okcashPointText;

    /**
     * Arrow icons hidden on the chosen row and shown again on reset.
     */
    ImageView renbevanArrow;
    ImageView woorimoaArrow;
    ImageView cityArrow;
    ImageView okcashArrow;

    public PaymentMainViews(PaymentMainFragment pPaymentMainFragment, View view) {
        this.fragment = pPaymentMainFragment;
        layoutMain = view.findViewById(R.id.payment_main_layout_main);
        amountText = view.findViewById(R.id.payment_main_txt_amount);
        finalAmountText = view.findViewById(R.id.payment_main_txt_final_amount);
        pointLayout = view.findViewById(R.id.payment_main_layout_point);

        // 결제방식 선택
        renbevanLayout = view.findViewById(R.id.payment_main_layout_renbevan);
        wooriLayout = view.findViewById(R.id.payment_main_layout_woori);
        cityLayout = view.findViewById(R.id.payment_main_layout_city);
        okcashLayout = view.findViewById(R.id.payment_main_layout_okcash);

        // 선택한 포인트 수단
        renbevanPointLayout = view.findViewById(R.id.payment_main_layout_renbevan_point);
        woorimoaPointLayout = view.findViewById(R.id.payment_main_layout_woorimoa_point);
        cityPointLayout = view.findViewById(R.id.payment_main_layout_city_point);
        okcashPointLayout = view.findViewById(R.id.payment_main_layout_okcash_point);

        renbevanText = view.findViewById(R.id.payment_main_txt_renbevan);
        wooriText = view.findViewById(R.id.payment_main_txt_woori);
        cityText = view.findViewById(R.id.payment_main_txt_city);
        okcashText = view.findViewById(R.id.payment_main_txt_okcash);

        renbevanPointText = view.findViewById(R.id.payment_main_txt_renbevan_point);
        woorimoaPointText = view.findViewById(R.id.payment_main_txt_woorimoa_point);
        cityPointText = view.findViewById(R.id.payment_main_txt_city_point);
        okcashPointText = view.findViewById(R.id.payment_main_txt_okcash_point);

        renbevanArrow = view.findViewById(R.id.payment_main_img_renbevan_arrow);
        woorimoaArrow = view.findViewById(R.id.payment_main_img_woorimoa_arrow);
        cityArrow = view.findViewById(R.id.payment_main_img_city_arrow);
        okcashArrow = view.findViewById(R.id.payment_main_img_okcash_arrow);
    }
}
