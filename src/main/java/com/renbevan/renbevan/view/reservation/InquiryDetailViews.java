/*
 * Looks up and holds the reservation inquiry detail views of one inflated layout. The owning
 * fragment reads these package-private fields directly instead of repeating findViewById calls.
 */
package com.renbevan.renbevan.view.reservation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.renbevan.renbevan.R;

/**
 * Holds the reservation inquiry detail views used by {@link ReservationInquiryFragment2}.
 */
class InquiryDetailViews {

    final ReservationInquiryFragment2 owner;
    ViewGroup container;
    ViewGroup waitMsgLayout;
    ViewGroup waitPhoneLayout;
    CheckBox waitCheckBox;
    CheckBox smsCheckBox;
    Button seatButton;
    TextView frontPhoneText;
    EditText middlePhoneEdit;
    EditText lastPhoneEdit;
    TextView titleText;

    /**
     * Every lookup runs once here, on the view passed in. An id that is not under that view leaves
     * its field null. The phone number is split into a non-editable front text and two editable
     * parts.
     */
    public InquiryDetailViews(ReservationInquiryFragment2 owner, View view) {
        this.owner = owner;
        container = view.findViewById(R.id.rsv_inquiry_detail_layout_container);
        waitMsgLayout = view.findViewById(R.id.rsv_inquiry_detail_layout_rsv_wait_msg);
        waitPhoneLayout = (ViewGroup) view.findViewById(R.id.rsv_inquiry_detail_layout_rsv_wait_phone);
        waitCheckBox = view.findViewById(R.id.rsv_inquiry_detail_chk_rsv_wait);
        smsCheckBox = view.findViewById(R.id.rsv_inquiry_detail_chk_sms);
        seatButton = view.findViewById(R.id.rsv_inquiry_detail_button_seat);

        frontPhoneText = view.findViewById(R.id.rsv_inquiry_detail_txt_front_phone_num);
        middlePhoneEdit = view.findViewById(R.id.rsv_inquiry_detail_etx_middle_phone_num);
        lastPhoneEdit = view.findViewById(R.id.rsv_inquiry_detail_etx_last_phone_num);

        titleText = view.findViewById(R.id.rsv_inquiry_detail_txt);
    }
}
