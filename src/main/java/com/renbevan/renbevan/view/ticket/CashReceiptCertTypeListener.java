/*
 * Keeps the certificate-number field of CashReceiptActivity in step with the checked certificate
 * radio button. It copies that button's label into certType, clears certNumber, and replaces
 * certNumber's input filters with one maximum-length filter chosen by the selection.
 */
package com.renbevan.renbevan.view.ticket;

import android.text.InputFilter;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.renbevan.renbevan.R;

class CashReceiptCertTypeListener implements RadioGroup.OnCheckedChangeListener {
    final CashReceiptActivity activity;

    CashReceiptCertTypeListener(CashReceiptActivity activity) {this.activity = activity;}
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.cash_receipt_cert_button1:
                // The label is read from the group's first child, so this case expects that child
                // to be the button with id cash_receipt_cert_button1.
                String phone = ((RadioButton) activity.views.certRadioGroup.getChildAt(0)).getText().toString();
                activity.views.certType.setText(phone);
                // The field is cleared before the new length limit is set, so no value typed under
                // the old limit is carried over.
                activity.views.certNumber.setText("");
                activity.views.certNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                return;
            case R.id.cash_receipt_cert_button2:
                String text = ((RadioButton) activity.views.certRadioGroup.getChildAt(1)).getText().toString();
                activity.views.certType.setText(text);
                activity.views.certNumber.setText("");
                // The limit depends on the second button's label, not on its id: exactly "주민등록번호"
                // gives 13 characters, and any other label gives 10.
                if ("주민등록번호".equals(text)) {
                    activity.views.certNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
                    return;
                } else {
                    activity.views.certNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                    return;
                }
            // Any other checked id, including -1 when the group is cleared, leaves every view
            // unchanged.
            default:
                break;
        }
    }
}
