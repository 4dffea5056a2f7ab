/*
 * Caches the cash receipt screen's input widgets, resolved once, so the activity can read the
 * chosen radio options and the certificate number without repeated lookups.
 */
package com.renbevan.renbevan.view.ticket;

import android.app.Activity;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renbevan.renbevan.R;

class CashReceiptViews {

    final CashReceiptActivity activity;
    RadioGroup dealRadioGroup;
    RadioGroup certRadioGroup;
    TextView                                            certType;
    EditText certNumber;

    /**
     * The first argument is only stored. Every lookup goes through the second, so that activity's
     * content view must already be set, or the fields stay null.
     */
    public CashReceiptViews(CashReceiptActivity activity, Activity a) {
        this.activity = activity;
        dealRadioGroup = (RadioGroup) a.findViewById(R.id.cash_receipt_deal_radio_group);
        certRadioGroup = (RadioGroup) a.findViewById(R.id.cash_receipt_cert_radio_group);
        certType = (TextView) a.findViewById(R.id.cash_receipt_txt_cert_type);
        certNumber = (EditText) a.findViewById(R.id.cash_receipt_etx_cert_number);
    }

}
