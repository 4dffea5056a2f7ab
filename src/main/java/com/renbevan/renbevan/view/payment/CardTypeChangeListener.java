/*
 * Swaps the certification field between card types. The first radio gets a six-character limit and
 * its hint; any other checked id gets a ten-character limit, a two-line hint and text size 12. The
 * field is cleared on each switch, so text typed for one type is not carried over into the other's
 * limit and validation.
 */
package com.renbevan.renbevan.view.payment;

import android.text.InputFilter;
import android.widget.RadioGroup;

import com.renbevan.renbevan.R;

class CardTypeChangeListener implements RadioGroup.OnCheckedChangeListener {

    final CardPaymentFragment fragment;

    CardTypeChangeListener(CardPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {

        if (id == R.id.payment_card_radio_1) {
            fragment.views.certContentText.setText("생년월일 6자리");
            InputFilter[] FilterArray1 = new InputFilter[1];
            FilterArray1[0] = new InputFilter.LengthFilter(6);
            fragment.views.certNumEdit.setFilters(FilterArray1);
            fragment.views.certNumEdit.setText("");
        } else {
            fragment.views.certContentText.setTextSize(12);
            fragment.views.certContentText.setText("기  명  식 : 주민번호 앞 6자리\n무기명식 : 사업자번호 10자리");
            InputFilter[] FilterArray1 = new InputFilter[1];
            FilterArray1[0] = new InputFilter.LengthFilter(10);
            fragment.views.certNumEdit.setFilters(FilterArray1);
            fragment.views.certNumEdit.setText("");
        }
    }
}
