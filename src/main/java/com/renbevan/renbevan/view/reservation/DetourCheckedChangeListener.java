/*
 * Reacts when the detour box is checked. It first clears the non-stop box so the two are never
 * checked together. Then, when the train's detour flag is "S" and the train has info text, it
 * shows that text in a confirm dialog. One dialog handler keeps the detour box checked and the
 * other unchecks it.
 */
package com.renbevan.renbevan.view.reservation;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.dialog.AlertDialogs;
import app.util.StringUtil;

import com.renbevan.renbevan.domain.reservation.TrainInfo;

/**
 * Handles detour checkbox selection and asks the user to confirm if the detour option
 * is available.
 */
class DetourCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final ReservationInquiryFragment2 owner;
    private final CheckBox nonStopCheckBox;
    private final TrainInfo trainInfo1;

    DetourCheckedChangeListener(ReservationInquiryFragment2 owner, CheckBox nonStopCheckBox, TrainInfo trainInfo1) {
        this.owner = owner;
        this.nonStopCheckBox = nonStopCheckBox;
        this.trainInfo1 = trainInfo1;
    }

    @Override
    public void onCheckedChanged(CompoundButton cbButton, boolean isChecked) {
        if (!isChecked) {
            return;
        }
        if (nonStopCheckBox.isChecked()) {
            nonStopCheckBox.setChecked(false);
        }
        String dtourMsg = trainInfo1.getInfoText();
        String dtourFlg = trainInfo1.getDtourFlg();
        // With any other flag, or with empty info text, the detour box stays checked and no dialog
        // appears.
        if (!StringUtil.isEmpty(dtourFlg)
                && "S".equals(dtourFlg)
                && !StringUtil.isEmpty(dtourMsg)) {
            AlertDialogs.showConfirm(owner.getActivity(), dtourMsg, new DetourConfirmClickListener(this, cbButton),
                    new DetourCancelClickListener(this, cbButton));
        }
    }
}
