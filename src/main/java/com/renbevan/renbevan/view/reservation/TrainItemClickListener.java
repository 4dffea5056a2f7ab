/*
 * Acts on a tapped train row: the placeholder row starts a next-day query, and any other row opens
 * the next screen with its train or transfer pair. Outbound picks store their arrival, and return
 * picks must leave after that stored arrival.
 */
package com.renbevan.renbevan.view.reservation;

import android.view.View;
import android.widget.AdapterView;

import com.renbevan.renbevan.application.KTApplication;
import com.renbevan.renbevan.application.state.ReservationState;
import com.renbevan.renbevan.constants.KTCode;
import com.renbevan.renbevan.domain.reservation.TrainInfo;

import app.dialog.AlertDialogs;
import app.util.StringUtil;

class TrainItemClickListener implements AdapterView.OnItemClickListener {
    final ReservationInquiryFragment fragment;

    TrainItemClickListener(ReservationInquiryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TrainInfo clickedInfo = fragment.adapter.getItem(position);
        // The placeholder is only added in the plain-inquiry branch, so inquiryDao is set here;
        // the list is cleared because the next-day results replace it.
        if (clickedInfo.isNoneTrain()) {
            fragment.adapter.clear();
            fragment.inquiryDao.setNextDayStartTime();
            fragment.executeTask(fragment.inquiryDao);
        } else {
            ReservationState session = KTApplication.get().getReservationState();
            // Records the arrival date and time that the return-trip check below compares against;
            // an empty value keeps the stored ones.
            if (fragment.reservationType == KTCode.ReservationType.RSV_GOING) {
                String returnDepDate = clickedInfo.getH_arv_dt();
                String returnDepTime = clickedInfo.getArrivalTime();
                if (!StringUtil.isEmpty(returnDepDate) && !StringUtil.isEmpty(returnDepTime)) {
                    session.setArrivalDate(returnDepDate);
                    session.setArrivalTime(returnDepTime);
                }
            } else if (fragment.reservationType == KTCode.ReservationType.RSV_COMMING) {
                // Values are compared as integers, so they must be numeric strings; on the same
                // date an arrival of 1430 and a departure of 1415 gives 1430 >= 1415 and the pick
                // is refused, as is an equal time.
                int checkDate = Integer.parseInt(session.getArrivalDate());
                int checkTime = Integer.parseInt(session.getArrivalTime());
                int rightDate = Integer.parseInt(clickedInfo.getDptDate());
                int rightTime = Integer.parseInt(clickedInfo.getStartTime());
                if (checkDate > rightDate) {
                    AlertDialogs.showMessage(fragment.getActivity(), "열차가 도착하기 전에 출발하실수 없습니다. 일정을 확인하여 주시기 바랍니다.");
                    return;
                } else if (checkDate == rightDate) {
                    if (checkTime >= rightTime) {
                        AlertDialogs.showMessage(fragment.getActivity(), "열차가 도착하기 전에 출발하실수 없습니다. 일정을 확인하여 주시기 바랍니다.");
                        return;
                    }
                }
            }

            // Transfer type "1" sends one train; otherwise the row is one leg of a pair, and a row
            // whose transfer sequence is "1" is the first leg with its second leg just after it,
            // else the first leg sits just before.
            if ("1".equals(fragment.adapter.getItem(position).getTransferTypeCode())) {
                TrainInfo[] trainInfos = new TrainInfo[1];
                trainInfos[0] = fragment.adapter.getItem(position);
                fragment.pushScreen(ReservationInquiryFragment2.newInstance(fragment.reservationType, fragment.menuType, fragment.requests, trainInfos));
            } else {
                TrainInfo[] trainInfos = new TrainInfo[2];
                if ("1".equals(fragment.adapter.getItem(position).getTrasferSeqNo())) {
                    trainInfos[0] = fragment.adapter.getItem(position);
                    trainInfos[1] = fragment.adapter.getItem(position + 1);
                } else {
                    trainInfos[0] = fragment.adapter.getItem(position - 1);
                    trainInfos[1] = fragment.adapter.getItem(position);
                }
                fragment.pushScreen(ReservationInquiryFragment2.newInstance(fragment.reservationType, fragment.menuType, fragment.requests, trainInfos));
            }
        }
    }
}
