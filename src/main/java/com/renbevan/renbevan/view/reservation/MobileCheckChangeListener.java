/*
 * Toggles the phone-entry area of the inquiry screen. Checking shows waitPhoneLayout and, when the
 * session holds a stored phone number, also shows waitMsgLayout and fills the three phone fields
 * from that number. Unchecking hides waitPhoneLayout and sets waitMsgLayout visible.
 */
package com.renbevan.renbevan.view.reservation;

import android.view.View;
import android.widget.CompoundButton;

import com.renbevan.renbevan.application.KTApplication;

import app.util.StringUtil;

class MobileCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    final ReservationInquiryFragment2 activity;

    MobileCheckChangeListener(ReservationInquiryFragment2 activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {  // 체크가 되었을때
            // The number is read from the session again on every check, so the value current at
            // that moment is used.
            activity.views.waitPhoneLayout.setVisibility(View.VISIBLE);
            // 핸드폰 번호를 셋팅한다.
            String mobileNumber = KTApplication.get().getSessionState().getPhoneNumber();
            // 저장된 핸드폰 정보가 있을경우 각각 대입해준다.
            if (!StringUtil.isEmpty(mobileNumber)) {
                // This is reached only for a non-empty stored number; otherwise waitMsgLayout and
                // the three fields keep their current state.
                activity.views.waitMsgLayout.setVisibility(View.VISIBLE);
                // Ten digits split 3-3-4, e.g. "0101234567" gives 010, 123 and 4567. Eleven
                // digits split 3-4-4, and other lengths leave the fields unchanged.
                if (mobileNumber.length() == 10) {
                    activity.views.frontPhoneText.setText(mobileNumber.substring(0, 3));
                    activity.views.middlePhoneEdit.setText(mobileNumber.substring(3, 6));
                    activity.views.lastPhoneEdit.setText(mobileNumber.substring(6, 10));
                }
                // 11 자리 일 경우
                else if (mobileNumber.length() == 11) {
                    // For example, "01012345678" gives "010", "1234" and "5678".
                    activity.views.frontPhoneText.setText(mobileNumber.substring(0, 3));
                    activity.views.middlePhoneEdit.setText(mobileNumber.substring(3, 7));
                    activity.views.lastPhoneEdit.setText(mobileNumber.substring(7, 11));
                }
            }
        }
        else { // 체크가 풀렸을때
            activity.views.waitPhoneLayout.setVisibility(View.GONE);
            activity.views.waitMsgLayout.setVisibility(View.VISIBLE);
        }
    }
}
