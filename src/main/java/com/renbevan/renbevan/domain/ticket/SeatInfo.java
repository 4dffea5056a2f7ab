/*
 * Holds one seat's journey details as Gson maps them from a JSON object: departure and arrival
 * stations, dates and times, car and seat number, passenger type, seat class and train. Each
 * @SerializedName key matches the name of the field it fills. There are no setters or
 * constructors, so values arrive only through Gson's reflective field assignment, and a key
 * missing from the JSON leaves its field null. Every value stays a String, dates, times and codes
 * included, so callers parse or compare them themselves.
 */
package com.renbevan.renbevan.domain.ticket;

import com.google.gson.annotations.SerializedName;

public class SeatInfo {
    /**
     * 도착일자
     */
    @SerializedName("h_arv_dt")
    private String h_arv_dt;

    /**
     * 목적지역명
     */
    @SerializedName("h_arv_rs_stn_nm")
    private String h_arv_rs_stn_nm;

    /**
     * 도착시간
     */
    @SerializedName("h_arv_tm")
    private String h_arv_tm;

    /**
     * 출발일자
     */
    @SerializedName("h_dpt_dt")
    private String h_dpt_dt;

    /**
     * 출발지역명
     */
    @SerializedName("h_dpt_rs_stn_nm")
    private String h_dpt_rs_stn_nm;

    /**
     * 출발시간
     */
    @SerializedName("h_dpt_tm")
    private String h_dpt_tm;

    /**
     * 승객 종류 코드
     */
    @SerializedName("h_psg_tp_cd")
    private String h_psg_tp_cd;

    /**
     * 승객 종류 명
     */
    @SerializedName("h_psg_tp_nm")
    private String h_psg_tp_nm;

    /**
     * 좌석 등급
     */
    @SerializedName("h_psrm_cl_nm")
    private String h_psrm_cl_nm;

    /**
     * 좌석 속성 코드
     */
    @SerializedName("h_seat_att_cd_2")
    private String h_seat_att_cd_2;

    /**
     * 좌석 번호
     */
    @SerializedName("h_seat_no")
    private String h_seat_no;

    /**
     * 객차번호
     */
    @SerializedName("h_srcar_no")
    private String h_srcar_no;

    /**
     * 열차 종류명
     */
    @SerializedName("h_trn_clsf_nm")
    private String h_trn_clsf_nm;

    /**
     * 열차번호
     */
    @SerializedName("h_trn_no")
    private String h_trn_no;

    /**
     * Returns the arrival date exactly as the JSON carried it, with no parsing or formatting; pair
     * it with getH_arv_tm to get a full arrival moment.
     */
    public String getH_arv_dt() {
        return h_arv_dt;
    }

    public String getH_arv_rs_stn_nm() {
        return h_arv_rs_stn_nm;
    }

    public String getH_arv_tm() {
        return h_arv_tm;
    }

    public String getH_dpt_dt() {
        return h_dpt_dt;
    }

    public String getH_dpt_rs_stn_nm() {
        return h_dpt_rs_stn_nm;
    }

    public String getH_dpt_tm() {
        return h_dpt_tm;
    }

    public String getH_psg_tp_cd() {
        return h_psg_tp_cd;
    }

    public String getH_psg_tp_nm() {
        return h_psg_tp_nm;
    }

    public String getH_psrm_cl_nm() {
        return h_psrm_cl_nm;
    }

    public String getH_seat_att_cd_2() {
        return h_seat_att_cd_2;
    }

    public String getH_seat_no() {
        return h_seat_no;
    }

    public String getH_srcar_no() {
        return h_srcar_no;
    }

    public String getH_trn_clsf_nm() {
        return h_trn_clsf_nm;
    }

    public String getH_trn_no() {
        return h_trn_no;
    }
}
