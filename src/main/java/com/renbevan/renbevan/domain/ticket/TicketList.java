/*
 * Wraps a Gson-decoded list of ticket entries, read from the JSON key train_info, and lets it pass
 * between Android components as a Parcelable. Parceling stores the whole list as one Serializable
 * value. writeToParcel writes it, and the Parcel constructor, reached through CREATOR, hands off
 * to readFromParcel to read that same single value back, so the two must stay in step if another
 * field is added. The nested TrainInfo entries are plain Serializable beans: Gson fills them by
 * field, while their setters serve code that builds or edits entries by hand.
 */
package com.renbevan.renbevan.domain.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TicketList implements Parcelable, Serializable {

    /**
     * Inside this class the name TrainInfo resolves to the nested class below, not the top-level
     * TrainInfo in the same package, so this list holds entries with the nested class's fields.
     */
    @SerializedName("train_info")
    private List<TrainInfo> trainInfoList;

    /**
     * Used by Gson and by callers that set the list afterwards; until setTrainInfoList runs or
     * Gson fills it, the list is null.
     */
    public TicketList() {
    }

    /**
     * Android needs this public static CREATOR to rebuild the object from a Parcel; newArray
     * returns an array of nulls of the requested size for the framework to fill.
     */
    public static final Parcelable.Creator<TicketList> CREATOR = new Parcelable.Creator<TicketList>() {
        @Override
        public TicketList createFromParcel(Parcel in) {
            return new TicketList(in);
        }

        @Override
        public TicketList[] newArray(int size) {
            return new TicketList[size];
        }
    };

    public TicketList(Parcel in) {
        // Using the source Parcel, populate this TicketList
        readFromParcel(in);
    }

    /**
     * Zero signals that the parcel holds no file descriptors, since only a serialized list is
     * written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public List<TrainInfo> getTrainInfoList() {
        return trainInfoList;
    }

    /**
     * Reads back the one Serializable that writeToParcel wrote; the unchecked cast trusts that
     * value to be a List of nested TrainInfo, and a null list written earlier comes back as null.
     */
    public void readFromParcel(Parcel in) {
        trainInfoList = (List<TrainInfo>) in.readSerializable();
    }

    public void setTrainInfoList(List<TrainInfo> trainInfoList) {
        this.trainInfoList = trainInfoList;
    }

    /**
     * The cast requires the list object itself to be Serializable, which holds for the ArrayList
     * Gson creates for a List field; the elements are serialized along with it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable((Serializable) trainInfoList);
    }

    public class TrainInfo implements Serializable {

        /**
         * 도착 날짜
         */
        @SerializedName("h_arv_dt")
        private String arrivalDate;

        /**
         * 도착 역 이름
         */
        @SerializedName("h_arv_rs_stn_nm")
        private String arrivalStnName;

        /**
         * 도착 시각
         */
        @SerializedName("h_arv_tm")
        private String arrivalTime;

        /**
         * Maps h_orgtk_sale_dt, a different key from h_orgtk_ret_sale_dt, which fills saleDt; the
         * two are kept as separate fields.
         */
        @SerializedName("h_orgtk_sale_dt")
        private String h_orgtk_sale_dt;

        @SerializedName("h_pbp_acep_tgt_flg")
        private String h_pbp_acep_tgt_flg;

        /**
         * 예약 번호
         */
        @SerializedName("h_pnr_no")
        private String h_pnr_no;

        @SerializedName("h_rsv_chg_tno")
        private String h_rsv_chg_tno;

        @SerializedName("h_schd_tk_knd_cd")
        private String h_schd_tk_knd_cd;

        /**
         * 좌석 수
         */
        @SerializedName("h_seat_cnt")
        private String h_seat_cnt;

        /**
         * Maps h_tk_sqno, kept apart from saleSqNo, which reads h_orgtk_sale_sqno.
         */
        @SerializedName("h_tk_sqno")
        private String h_tk_sqno;

        /**
         * 반환 비밀번호
         */
        @SerializedName("h_orgtk_ret_pwd")
        private String retPw;

        /**
         * 반환 판매 날짜
         */
        @SerializedName("h_orgtk_ret_sale_dt")
        private String saleDt;

        /**
         * 판매 일련번호
         */
        @SerializedName("h_orgtk_sale_sqno")
        private String saleSqNo;

        /**
         * 출발 날짜
         */
        @SerializedName("h_dpt_dt")
        private String startDate;

        /**
         * 출발 역 이름
         */
        @SerializedName("h_dpt_rs_stn_nm")
        private String startStnName;

        /**
         * 출발 시각
         */
        @SerializedName("h_dpt_tm")
        private String startTime;

        /**
         * 티켓 종류 코드
         */
        @SerializedName("h_tk_knd_cd")
        private String ticketKndCd;

        /**
         * 티켓 종류 이름
         */
        @SerializedName("h_tk_knd_nm")
        private String ticketKndNm;

        /**
         * 열차 이름
         */
        @SerializedName("h_trn_clsf_nm")
        private String trainName;

        /**
         * 열차 번호
         */
        @SerializedName("h_trn_no")
        private String trainNumber;

        /**
         * 열차 타입 코드
         */
        @SerializedName("h_trn_clsf_cd")
        private String trainTypeCode;

        @SerializedName("h_orgtk_wct_no")
        private String wctNo;

        /**
         * Getters return the raw strings as decoded; a JSON key missing from the response yields
         * null.
         */
        public String getArrivalDate() {
            return arrivalDate;
        }

        public String getArrivalStnName() {
            return arrivalStnName;
        }

        public String getArrivalTime() {
            return arrivalTime;
        }

        public String getH_orgtk_sale_dt() {
            return h_orgtk_sale_dt;
        }

        public String getH_pbp_acep_tgt_flg() {
            return h_pbp_acep_tgt_flg;
        }

        public String getH_pnr_no() {
            return h_pnr_no;
        }

        public String getH_rsv_chg_tno() {
            return h_rsv_chg_tno;
        }

        public String getH_schd_tk_knd_cd() {
            return h_schd_tk_knd_cd;
        }

        public String getH_seat_cnt() {
            return h_seat_cnt;
        }

        public String getH_tk_sqno() {
            return h_tk_sqno;
        }

        public String getRetPw() {
            return retPw;
        }

        public String getSaleDt() {
            return saleDt;
        }

        public String getSaleSqNo() {
            return saleSqNo;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getStartStnName() {
            return startStnName;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getTicketKndCd() {
            return ticketKndCd;
        }

        public String getTicketKndNm() {
            return ticketKndNm;
        }

        public String getTrainName() {
            return trainName;
        }

        public String getTrainNumber() {
            return trainNumber;
        }

        public String getTrainTypeCode() {
            return trainTypeCode;
        }

        public String getWctNo() {
            return wctNo;
        }

        /**
         * Setters write fields directly with no validation; Gson assigns fields by reflection and
         * does not call them, so they only matter for entries built or changed in code.
         */
        public void setArrivalDate(String arrivalDate) {
            this.arrivalDate = arrivalDate;
        }

        public void setArrivalStnName(String arrivalStnName) {
            this.arrivalStnName = arrivalStnName;
        }

        public void setArrivalTime(String arrivalTime) {
            this.arrivalTime = arrivalTime;
        }

        public void setH_orgtk_sale_dt(String h_orgtk_sale_dt) {
            this.h_orgtk_sale_dt = h_orgtk_sale_dt;
        }

        public void setH_pbp_acep_tgt_flg(String h_pbp_acep_tgt_flg) {
            this.h_pbp_acep_tgt_flg = h_pbp_acep_tgt_flg;
        }

        public void setH_pnr_no(String h_pnr_no) {
            this.h_pnr_no = h_pnr_no;
        }

        public void setH_rsv_chg_tno(String h_rsv_chg_tno) {
            this.h_rsv_chg_tno = h_rsv_chg_tno;
        }

        public void setH_schd_tk_knd_cd(String h_schd_tk_knd_cd) {
            this.h_schd_tk_knd_cd = h_schd_tk_knd_cd;
        }

        public void setH_seat_cnt(String h_seat_cnt) {
            this.h_seat_cnt = h_seat_cnt;
        }

        public void setH_tk_sqno(String h_tk_sqno) {
            this.h_tk_sqno = h_tk_sqno;
        }

        public void setRetPw(String retPw) {
            this.retPw = retPw;
        }

        public void setSaleDt(String saleDt) {
            this.saleDt = saleDt;
        }

        public void setSaleSqNo(String saleSqNo) {
            this.saleSqNo = saleSqNo;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setStartStnName(String startStnName) {
            this.startStnName = startStnName;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setTicketKndCd(String ticketKndCd) {
            this.ticketKndCd = ticketKndCd;
        }

        public void setTicketKndNm(String ticketKndNm) {
            this.ticketKndNm = ticketKndNm;
        }

        public void setTrainName(String trainName) {
            this.trainName = trainName;
        }

        public void setTrainNumber(String trainNumber) {
            this.trainNumber = trainNumber;
        }

        public void setTrainTypeCode(String trainTypeCode) {
            this.trainTypeCode = trainTypeCode;
        }

        public void setWctNo(String wctNo) {
            this.wctNo = wctNo;
        }
    }

}
