/*
 * Reacts to a change in the deal-type radio group of the cash receipt screen. Either deal button
 * relabels the second certificate radio button for the matching ID type, clears the certificate
 * number already typed and re-checks the first certificate option.
 */
package com.renbevan.renbevan.view.ticket;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.renbevan.renbevan.R;

class CashReceiptDealListener implements RadioGroup.OnCheckedChangeListener {

	final CashReceiptActivity activity;
	
	CashReceiptDealListener(CashReceiptActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		
		switch(checkedId) {
		case R.id.cash_receipt_deal_button1: // 개인
			((RadioButton)activity.views.certRadioGroup.getChildAt(1)).setText("주민등록번호");
			activity.views.certNumber.setText("");
			((RadioButton)activity.views.certRadioGroup.getChildAt(0)).setChecked(true);
			break;
		case R.id.cash_receipt_deal_button2: // 사업자
			((RadioButton)activity.views.certRadioGroup.getChildAt(1)).setText("사업자등록번호");
			activity.views.certNumber.setText("");
			((RadioButton)activity.views.certRadioGroup.getChildAt(0)).setChecked(true);
			break;
		// Any other id, including -1 when the group is cleared, leaves the certificate views as
		// they were.
		default:
			break;
		}
	}
}
