/*
 * Finds the widgets of the inquiry detail screen in one inflated root and keeps them in fields, so
 * CommRsvInquiryDetailFragment can fill them without repeated lookups.
 */
package com.renbevan.renbevan.view.pass;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renbevan.renbevan.R;

class InquiryDetailHolder {
    /**
     * Back-reference to the fragment that created this holder.
     */
    final CommRsvInquiryDetailFragment parent;
    ViewGroup mainLayout;
    TextView periodText;
    TextView openDateText;
    TextView closeDateText;
    TextView trainText;
    TextView priceText;
    TextView startStnText;
    TextView transferStnText;
    TextView arrivalStnText;
    TextView preDtourText;
    TextView laterDtourText;
    /**
     * The transfer station block and its arrow are held as containers rather than text views.
     */
    ViewGroup transferLayout;
    ViewGroup transferArrowLayout;

    /**
     * Each lookup depends on the id existing in the given root; a missing id leaves that field
     * null, since casting null does not fail.
     */
    public InquiryDetailHolder(CommRsvInquiryDetailFragment fragment, View root) {
        parent = fragment;
        mainLayout = (ViewGroup) root.findViewById(R.id.comm_rsv_inquiry_detail_layout_main);
        periodText = (TextView) root.findViewById(R.id.comm_rsv_inquiry_detail_txt_period);
        openDateText = (TextView) root.findViewById(R.id.comm_rsv_inquiry_detail_txt_open_date);
        closeDateText = (TextView) root.findViewById(R.id.comm_rsv_inquiry_detail_txt_close_date);
        trainText = (TextView) root.findViewById(R.id.comm_rsv_inquiry_detail_txt_train);
        priceText = (TextView) root.findViewById(R.id.comm_rsv_inquiry_detail_txt_price);
        startStnText = (TextView) root.findViewById(R.id.comm_rsv_inquiry_detail_txt_start_stn);
        transferStnText = (TextView) root.findViewById(R.id.comm_rsv_inquiry_detail_txt_transfer_stn);
        arrivalStnText = (TextView) root.findViewById(R.id.comm_rsv_inquiry_detail_txt_arrival_stn);
        preDtourText = (TextView) root.findViewById(R.id.comm_rsv_inquiry_detail_txt_pre_dtour);
        laterDtourText = (TextView) root.findViewById(R.id.comm_rsv_inquiry_detail_txt_later_dtour);
        transferLayout = (ViewGroup) root.findViewById(R.id.comm_rsv_inquiry_detail_layout_transfer);
        transferArrowLayout = (ViewGroup) root.findViewById(R.id.comm_rsv_inquiry_detail_layout_transfer_arrow);
    }
}
