/*
 * Holds every widget of the card payment layout, each looked up once by id from the inflated root
 * passed as the second argument. CardPaymentFragment, its listeners and CardTypeChangeListener
 * read and write these fields directly instead of searching the view again.
 */
package com.renbevan.renbevan.view.payment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renbevan.renbevan.R;

class PaymentCardViewHolder {

    final CardPaymentFragment fragment;

    /**
     * Hidden when a point card of type 2 or 3 supplies the card.
     */
    ViewGroup favoriteCardLayout;
    /**
     * Gets its click listener from loadFavoriteCard.
     */
    ViewGroup selectCardLayout;
    TextView selectCardText;
    TextView installmentText;
    EditText cardNum1Edit;
    EditText cardNum2Edit;
    EditText cardNum3Edit;
    EditText cardNum4Edit;
    EditText monthEdit;
    EditText yearEdit;
    EditText passwordEdit;
    RadioGroup cardTypeGroup;
    /**
     * Length filter is set by CardTypeChangeListener to 6 or 10.
     */
    EditText certNumEdit;
    /**
     * Hint text that CardTypeChangeListener swaps with the card type.
     */
    TextView certContentText;
    TextView amountText;

    /**
     * Needs the fragment's inflated layout; an id missing from it leaves that field null.
     */
    public PaymentCardViewHolder(CardPaymentFragment fragment, View activity) {

        this.fragment = fragment;
        this.amountText = (TextView) activity.findViewById(R.id.payment_card_txt_amount);
        this.favoriteCardLayout = (ViewGroup) activity.findViewById(R.id.payment_card_linear_favorite_card);
        this.selectCardLayout = (ViewGroup) activity.findViewById(R.id.payment_card_linear_select_card);
        this.selectCardText = (TextView) activity.findViewById(R.id.payment_card_txt_select_card);
        this.installmentText = (TextView) activity.findViewById(R.id.payment_card_txt_installment);
        this.cardNum1Edit = (EditText) activity.findViewById(R.id.payment_card_etx_card_num1);
        this.cardNum2Edit = (EditText) activity.findViewById(R.id.payment_card_etx_card_num2);
        this.cardNum3Edit = (EditText) activity.findViewById(R.id.payment_card_etx_card_num3);
        this.cardNum4Edit = (EditText) activity.findViewById(R.id.payment_card_etx_card_num4);
        this.monthEdit = (EditText) activity.findViewById(R.id.payment_card_etx_month);
        this.yearEdit = (EditText) activity.findViewById(R.id.payment_card_etx_year);
        this.passwordEdit = (EditText) activity.findViewById(R.id.payment_card_etx_password);
        this.cardTypeGroup = (RadioGroup) activity.findViewById(R.id.payment_card_radio_group_cardtype);
        this.certNumEdit = (EditText) activity.findViewById(R.id.payment_card_etx_cert_num);
        this.certContentText = (TextView) activity.findViewById(R.id.payment_card_txt_cert_content);
    }
}
