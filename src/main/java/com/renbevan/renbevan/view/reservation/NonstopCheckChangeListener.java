/*
 * Checked-change handler for a nonstop option tied to one TrainInfo. Checking it unchecks the
 * paired cBox. If the detour flag is "S", the nonstop message is non-null and the info text is
 * non-empty, it also opens a confirm dialog. That dialog's buttons get a CheckBoxCheckListener and
 * a CancelCheckClickListener, both bound to this handler and the button. Unchecking does nothing
 * here.
 */
package com.renbevan.renbevan.view.reservation;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.renbevan.renbevan.domain.reservation.TrainInfo;

import app.dialog.AlertDialogs;
import app.util.StringUtil;

class NonstopCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    final ReservationInquiryFragment2 activity;

    private final CheckBox cBox;
    private final TrainInfo train;

    NonstopCheckChangeListener(ReservationInquiryFragment2 activity, CheckBox cBox, TrainInfo train) {
        this.activity = activity;
        this.cBox = cBox;
        this.train = train;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // 다른 체크박스가 체크되어있었다면 해제한다.
            if (cBox.isChecked()) {
                // Unchecking cBox notifies cBox's own change listener, if one is set.
                cBox.setChecked(false);
            }
            String message = train.getInfoText();
            String dtourFlg = train.getDtourFlg();
            String msgArray = train.getNonstopMsg();

            // 우회 플래그가 "S"이고 안내 메시지가 있으면 확인 창을 띄운다.
            if (!StringUtil.isEmpty(dtourFlg) && "S".equals(dtourFlg) && msgArray != null && !StringUtil.isEmpty(message)) {
                AlertDialogs.showConfirm(activity.getActivity(), message, new CheckBoxCheckListener(this, buttonView), new CancelCheckClickListener(this, buttonView));
            }
        }
    }
}
