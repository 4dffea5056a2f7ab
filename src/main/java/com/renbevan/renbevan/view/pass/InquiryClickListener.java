/*
 * Builds the schedule search request from the main fragment's current selections when the inquiry
 * dialog's button is clicked, and opens the result list with it.
 */
package com.renbevan.renbevan.view.pass;

import android.view.View;

import com.renbevan.renbevan.dao.pass.CommRsvInquiryDao;
import com.renbevan.renbevan.dao.pass.CommRsvInquiryDao.CommRsvInquiryRequest;

class InquiryClickListener implements View.OnClickListener {
    final CommRsvMainFragment fragment;

    InquiryClickListener(CommRsvMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CommRsvInquiryDao dao = new CommRsvInquiryDao();
        CommRsvInquiryRequest request = dao.new CommRsvInquiryRequest();

        // Values are read at click time, so they reflect the latest picker results and the
        // transfer checkbox.
        request.setSelGoTrain(fragment.trainType.getCode());
        // useOpenDate is the raw date from the enable-date response, not the formatted label.
        request.setSelGoAbrdDt(fragment.useOpenDate);
        request.setTxtGoHour("000000");
        request.setRadChgTrnDvCd(fragment.getTrainChangeCode());

        request.setTxtCmtrKndCd(fragment.passTypeCode);
        request.setTxtCmtrUtlTrmCd(fragment.periodCode);
        // The period name is taken from the on-screen label, which shows the last chosen period.
        request.setTxtCmtrUtlTrmNm(fragment.viewHolder.periodText.getText().toString());
        request.setTxtCmtrUtlAgeCd(fragment.ageCode);

        request.setTxtGoStart(fragment.startStnName);
        request.setTxtGoEnd(fragment.arrivalStnName);

        fragment.pushScreen(InquiryListFragment.newInstance(request));
    }
}
