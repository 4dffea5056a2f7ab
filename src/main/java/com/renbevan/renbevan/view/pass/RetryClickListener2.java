/*
 * Dialog button handler for a failed schedule inquiry; clicking it leaves the list screen by going
 * back.
 */
package com.renbevan.renbevan.view.pass;

import android.view.View;

class RetryClickListener2 implements View.OnClickListener {
    final InquiryListFragment fragment;

    RetryClickListener2(InquiryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.goBack();
    }
}
