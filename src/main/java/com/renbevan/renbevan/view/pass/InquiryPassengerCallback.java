/*
 * On a schedule row selection, decrypts the stored member info and shows a confirm dialog that
 * either proceeds to the reservation detail for that row or does nothing.
 */
package com.renbevan.renbevan.view.pass;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.util.AppPreferences;
import com.renbevan.renbevan.util2.CryptoUtil;

import app.dialog.AlertDialogs;

class InquiryPassengerCallback implements OnTrainSelectListener {
    final InquiryListFragment fragment;

    InquiryPassengerCallback(InquiryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(int position) {
        String memberInfo = AppPreferences.getMemberInfo();
        memberInfo = CryptoUtil.decrypt(memberInfo);
        // The decrypted member info is passed as both format arguments of the message.
        AlertDialogs.showConfirm(fragment.getActivity(),
                String.format(fragment.getResources().getString(R.string.comm_rsv_inquiry_message),
                        memberInfo, memberInfo),
                new ConfirmClickListener(this, position),
                new CancelClickListener2(this));
    }
}
