/*
 * Caches the ticket receipt screen's widgets so TicketReceiptActivity can fill and show them
 * without repeated lookups. Every reference is resolved once in the constructor from the Activity
 * passed as the second argument. The fields are package-private and mutable, so the activity reads
 * and uses them directly. Apart from these references and the owning activity, the holder keeps no
 * data of its own.
 */
package com.renbevan.renbevan.view.ticket;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbevan.renbevan.R;

class TicketReceiptViews {

    final TicketReceiptActivity activity;
    TextView                                        subTitle;
    /**
     * These four are typed as ViewGroup rather than as a concrete layout, so each id may resolve
     * to any container type in the layout.
     */
    ViewGroup                                       mainLayout;
    ViewGroup                                       retFeeLayout;
    ViewGroup                                       trainInfoLayout;
    ViewGroup                                       transferLayout;
    /**
     * The remaining text fields are typed TextView, so each of their ids must resolve to a
     * TextView or a subclass, or the cast in the constructor fails.
     */
    TextView                                        returnNum;
    TextView                                        retFee;
    TextView                                        trainDate;
    TextView                                        trainInfo;
    TextView                                        start;
    TextView                                        arrival;
    TextView                                        transferStart;
    TextView                                        transferArrival;
    TextView                                        adultNum;
    TextView                                        childNum;
    TextView                                        discountNum;
    TextView                                        etcNum;
    TextView                                        memberNum;
    TextView                                        receiptDate;
    /**
     * Declared as LinearLayout, unlike the other containers, so the payment id must resolve to a
     * LinearLayout or a subclass of it.
     */
    LinearLayout                                    paymentLayout;
    TextView receiptTxt;


    /**
     * The first argument is only stored. All lookups use the second, whose content view must
     * already contain the receipt layout. Otherwise findViewById returns null and the field stays
     * null for later callers. A widget of the wrong type under any id makes its cast throw
     * ClassCastException here, before the screen is filled.
     */
    public TicketReceiptViews(TicketReceiptActivity activity, Activity a) {
        this.activity = activity;

        subTitle = (TextView) a.findViewById(R.id.ticket_receipt_txt_sub_title);
        mainLayout = (ViewGroup) a.findViewById(R.id.ticket_receipt_layout_main);
        retFeeLayout = (ViewGroup) a.findViewById(R.id.ticket_receipt_layout_ret_fee);
        trainInfoLayout = (ViewGroup) a.findViewById(R.id.ticket_receipt_layout_train_info);
        transferLayout = (ViewGroup) a.findViewById(R.id.ticket_receipt_layout_transfer);
        returnNum = (TextView) a.findViewById(R.id.ticket_receipt_txt_return_num);
        retFee = (TextView) a.findViewById(R.id.ticket_receipt_txt_ret_fee);
        trainDate = (TextView) a.findViewById(R.id.ticket_receipt_txt_train_date);
        trainInfo = (TextView) a.findViewById(R.id.ticket_receipt_txt_train_info);
        start = (TextView) a.findViewById(R.id.ticket_receipt_txt_start);
        arrival = (TextView) a.findViewById(R.id.ticket_receipt_txt_arrival);
        // The transfer fields are looked up together with the direct ones, so their ids must exist
        // in the layout even when no transfer section is shown.
        transferStart = (TextView) a.findViewById(R.id.ticket_receipt_txt_transfer_start);
        transferArrival = (TextView) a.findViewById(R.id.ticket_receipt_txt_transfer_arrival);
        adultNum = (TextView) a.findViewById(R.id.ticket_receipt_txt_adult_num);
        childNum = (TextView) a.findViewById(R.id.ticket_receipt_txt_child_num);
        discountNum = (TextView) a.findViewById(R.id.ticket_receipt_txt_discount_num);
        etcNum = (TextView) a.findViewById(R.id.ticket_receipt_txt_etc_num);
        memberNum = (TextView) a.findViewById(R.id.ticket_receipt_txt_member_num);
        receiptDate = (TextView) a.findViewById(R.id.ticket_receipt_textview_receipt_date);
        paymentLayout = (LinearLayout) a.findViewById(R.id.ticket_receipt_layout_payment);
        receiptTxt = (TextView)a.findViewById(R.id.ticket_receipt_txt);
    }

}
