/*
 * Click handler owned by a passenger-confirmation callback; its click runs no code.
 */
package com.renbevan.renbevan.view.pass;

import android.view.View;

class CancelClickListener2 implements View.OnClickListener {
    final InquiryPassengerCallback owner;

    CancelClickListener2(InquiryPassengerCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
    }
}
