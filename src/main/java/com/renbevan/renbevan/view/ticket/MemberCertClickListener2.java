/*
 * Runs when the certification success message is acknowledged and copies the customer number from
 * the response into the fragment's custNo, which the submit button requires.
 */
package com.renbevan.renbevan.view.ticket;

import android.view.View;

import com.renbevan.renbevan.dao.member.MemberCertDao;

class MemberCertClickListener2 implements View.OnClickListener {

    final TicketPresentFragment2 fragment;
    private final MemberCertDao.MemberCertResponse response;

    MemberCertClickListener2(TicketPresentFragment2 fragment, MemberCertDao.MemberCertResponse response) {
        this.fragment = fragment;
        this.response = response;
    }

    @Override
    public void onClick(View v) {
        // A null response leaves custNo unchanged, so submission stays blocked if custNo was still
        // null.
        if (response != null) {
            fragment.custNo = response.getStrCustNo();
        }
    }
}
