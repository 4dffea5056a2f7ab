/*
 * Looks up every widget of the reservation main screen from one root view at construction and
 * keeps them in package-visible fields. ReservationMainFragment and its listeners use these fields
 * directly, as ResetInputClickListener does with txtFamilyCard. Each lookup is independent: an id
 * missing from the root leaves that field null, and a widget of another type throws
 * ClassCastException in the constructor.
 */
package com.renbevan.renbevan.view.reservation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbevan.renbevan.R;

class ReservationViewHolder {
    /**
     * The layout* containers and the txt* text views with matching suffixes are separate views, so
     * text updates go to the txt* field and not to the container.
     */
    ViewGroup layoutPly;
    Button btnEachWay;
    Button btnPlyWay;
    ImageButton btnChange;
    CheckBox chkTransfer;
    ViewGroup layoutTransfer;
    ViewGroup layoutStartStn;
    ViewGroup layoutArrivalStn;
    ViewGroup layoutPersonNumber;
    ViewGroup layoutTrainType;
    ViewGroup layoutSeatType;
    ViewGroup layoutStartTime;
    ViewGroup layoutPlyStartTime;
    ViewGroup layoutFamilyCard;
    TextView txtStartStn;
    TextView txtArrivalStn;
    TextView txtStartTime;
    TextView txtPlyStartTime;
    TextView txtMenuStartTime;
    TextView txtPersonNumber;
    TextView txtTrainType;
    TextView txtSeatType;
    TextView txtFamilyCard;
    Button btnSub;
    Button btnInquiry;
    /**
     * Typed as LinearLayout rather than ViewGroup, so the layout must use a LinearLayout for this
     * id or the cast fails.
     */
    LinearLayout layoutBottomBar;
    /**
     * Kept alongside the views; nothing in this class reads it.
     */
    final ReservationMainFragment owner;

    /**
     * Must be given an inflated root that contains the rsv_main_* ids. Each field is filled once
     * here and is not refreshed if the views are recreated.
     */
    public ReservationViewHolder(ReservationMainFragment owner, View root) {
        this.owner = owner;
        this.layoutPly = (ViewGroup) root.findViewById(R.id.rsv_main_layout_ply);
        this.btnEachWay = (Button) root.findViewById(R.id.rsv_main_btn_each_way);
        this.btnPlyWay = (Button) root.findViewById(R.id.rsv_main_btn_ply_way);
        // btnChange is cast to ImageButton and chkTransfer to CheckBox, so the layout's widget
        // types must match these casts.
        this.btnChange = (ImageButton) root.findViewById(R.id.rsv_main_btn_change);
        this.chkTransfer = (CheckBox) root.findViewById(R.id.rsv_main_chk_transfer);
        this.layoutTransfer = (ViewGroup) root.findViewById(R.id.rsv_main_layout_transfer);
        this.layoutStartStn = (ViewGroup) root.findViewById(R.id.rsv_main_layout_start_stn);
        this.layoutArrivalStn = (ViewGroup) root.findViewById(R.id.rsv_main_layout_arrival_stn);
        this.layoutPersonNumber = (ViewGroup) root.findViewById(R.id.rsv_main_layout_person_number);
        this.layoutTrainType = (ViewGroup) root.findViewById(R.id.rsv_main_layout_train_type);
        this.layoutSeatType = (ViewGroup) root.findViewById(R.id.rsv_main_layout_seat_type);
        this.layoutStartTime = (ViewGroup) root.findViewById(R.id.rsv_main_layout_start_time);
        this.layoutPlyStartTime = (ViewGroup) root.findViewById(R.id.rsv_main_layout_ply_start_time);
        this.layoutFamilyCard = (ViewGroup) root.findViewById(R.id.rsv_main_layout_family_card);
        this.txtStartStn = (TextView) root.findViewById(R.id.rsv_main_txt_start_stn);
        this.txtArrivalStn = (TextView) root.findViewById(R.id.rsv_main_txt_arrival_stn);
        this.txtStartTime = (TextView) root.findViewById(R.id.rsv_main_txt_start_time);
        this.txtPlyStartTime = (TextView) root.findViewById(R.id.rsv_main_txt_ply_start_time);
        this.txtMenuStartTime = (TextView) root.findViewById(R.id.rsv_main_txt_menu_start_time);
        this.txtPersonNumber = (TextView) root.findViewById(R.id.rsv_main_txt_person_number);
        this.txtTrainType = (TextView) root.findViewById(R.id.rsv_main_txt_train_type);
        this.txtSeatType = (TextView) root.findViewById(R.id.rsv_main_txt_seat_type);
        this.txtFamilyCard = (TextView) root.findViewById(R.id.rsv_main_txt_family_card);
        this.btnSub = (Button) root.findViewById(R.id.rsv_main_btn_sub);
        this.btnInquiry = (Button) root.findViewById(R.id.rsv_main_btn_inquiry);
        this.layoutBottomBar = (LinearLayout) root.findViewById(R.id.rsv_main_layout_bottom_bar);
    }
}
