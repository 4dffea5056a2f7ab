/*
 * Builds a payment request from the owner's reservation and opens the payment screen with it.
 */
package com.renbevan.renbevan.view.reservation;

import android.view.View;

import com.renbevan.renbevan.dao.payment.RsvPaymentDao;
import com.renbevan.renbevan.dao.reservation.CommonReservationResponse;
import com.renbevan.renbevan.domain.reservation.JrnyInfo;
import com.renbevan.renbevan.view.payment.PaymentMainFragment;

import java.util.List;

class PaymentRequestClickListener implements View.OnClickListener {
    final ReservationResultFragment owner;

    PaymentRequestClickListener(ReservationResultFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Only the first journey group, its first JrnyInfo and the first PNR number are used; an
        // empty list throws IndexOutOfBoundsException.
        CommonReservationResponse.JrnyInfos journeyInfos = this.owner.jrnyInfoLists.get(0);
        List journeyList = journeyInfos.getJrnyInfoList();
        String rsvChgNo = ((JrnyInfo)journeyList.get(0)).getH_rsv_chg_no();
        RsvPaymentDao dao = new RsvPaymentDao();
        // RsvPaymentRequest is an inner class, so it needs this dao instance to be created.
        RsvPaymentDao.RsvPaymentRequest request = dao.new RsvPaymentRequest();
        request.setHidPnrNo(this.owner.pnrNumbers[0]);
        request.setWctNo(this.owner.wctNo);
        request.setJobSqNo1(this.owner.jobSqNo1);
        request.setJobSqNo2(this.owner.jobSqNo2);
        // The change number comes from the first JrnyInfo of the first journey group.
        request.setHidRsvChgNo(rsvChgNo);
        PaymentMainFragment fragment = PaymentMainFragment.newInstanceWithRequest(request);
        // The filled request is handed over in the new fragment rather than sent from here.
        this.owner.pushScreen(fragment);
    }
}
