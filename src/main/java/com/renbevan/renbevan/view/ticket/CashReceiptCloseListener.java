/*
 * Click handler that ends the cash receipt activity and reports RESULT_OK to whichever screen
 * started it for a result.
 */
package com.renbevan.renbevan.view.ticket;

import android.app.Activity;
import android.view.View;

class CashReceiptCloseListener implements View.OnClickListener {
    final CashReceiptActivity activity;

    CashReceiptCloseListener(CashReceiptActivity cashReceiptActivity) {
        this.activity = cashReceiptActivity;
    }

    @Override
    public void onClick(View v) {
        // The result is set before finish so the caller's onActivityResult receives RESULT_OK and
        // not the default canceled code.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
