/*
 * Describes one train result as Gson decodes it from JSON: stations and times, train type and
 * number, journey sequence and progress code, reservation number, amount and type, issuing
 * deadline, and seat and standing totals. Fields are assigned only by Gson through their
 * @SerializedName keys, as the class has no setters or constructors. Every value, amounts and
 * counts included, is kept as a String. Implementing Serializable lets instances be written whole
 * through Java serialization.
 */
package com.renbevan.renbevan.domain.ticket;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TrainInfo implements Serializable {
    /**
     *  발권 가능 여부 플래그
     */
    @SerializedName("h_acpt_ps_flg")
    private String h_acpt_ps_flg;

    /**
     * 도착역 이름
     */
    @SerializedName("h_arv_rs_stn_nm")
    private String h_arv_rs_stn_nm;

    /**
     * 도착 시간
     */
    @SerializedName("h_arv_tm")
    private String h_arv_tm;

    /**
     * 출발역 이름
     */
    @SerializedName("h_dpt_rs_stn_nm")
    private String h_dpt_rs_stn_nm;

    /**
     * 출발 시간
     */
    @SerializedName("h_dpt_tm")
    private String h_dpt_tm;

    /**
     * 운행 상태 코드
     */
    @SerializedName("h_jrny_prg_stt_cd")
    private String h_jrny_prg_stt_cd;

    /**
     * 여정 순번
     */
    @SerializedName("h_jrny_sqno")
    private String h_jrny_sqno;

    /**
     * 티켓 발행 시한 날짜
     */
    @SerializedName("h_ntisu_lmt_dt")
    private String h_ntisu_lmt_dt;

    /**
     *  티켓 발행 시한 시각
     */
    @SerializedName("h_ntisu_lmt_tm")
    private String h_ntisu_lmt_tm;

    /**
     * 예약 번호
     */
    @SerializedName("h_pnr_no")
    private String h_pnr_no;

    /**
     * 예약 금액
     */
    @SerializedName("h_rsv_amt")
    private String h_rsv_amt;

    /**
     * 예약 변경 번호
     */
    @SerializedName("h_rsv_chg_no")
    private String h_rsv_chg_no;

    /**
     * 예약 타입 코드
     */
    @SerializedName("h_rsv_tp_cd")
    private String h_rsv_tp_cd;

    /**
     * 운행 날짜
     */
    @SerializedName("h_run_dt")
    private String h_run_dt;

    /**
     * 정산 플래그
     */
    @SerializedName("h_stl_flg")
    private String h_stl_flg;

    /**
     * 전체 좌석 수
     */
    @SerializedName("h_tot_seat_cnt")
    private String h_tot_seat_cnt;

    /**
     * 전체 입석 수
     */
    @SerializedName("h_tot_stnd_cnt")
    private String h_tot_stnd_cnt;

    /**
     * 열차 종류 코드
     */
    @SerializedName("h_trn_clsf_cd")
    private String h_trn_clsf_cd;

    /**
     * 열차 타입 명
     */
    @SerializedName("h_trn_clsf_nm")
    private String h_trn_clsf_nm;

    /**
     * 열차 번호
     */
    @SerializedName("h_trn_no")
    private String h_trn_no;

    public String getH_acpt_ps_flg() {
        return h_acpt_ps_flg;
    }

    public String getH_arv_rs_stn_nm() {
        return h_arv_rs_stn_nm;
    }

    public String getH_arv_tm() {
        return h_arv_tm;
    }

    public String getH_dpt_rs_stn_nm() {
        return h_dpt_rs_stn_nm;
    }

    public String getH_dpt_tm() {
        return h_dpt_tm;
    }

    public String getH_jrny_prg_stt_cd() {
        return h_jrny_prg_stt_cd;
    }

    public String getH_jrny_sqno() {
        return h_jrny_sqno;
    }

    /**
     * The issuing deadline is split over two strings, this date and the time from
     * getH_ntisu_lmt_tm, so a caller comparing deadlines has to combine both.
     */
    public String getH_ntisu_lmt_dt() {
        return h_ntisu_lmt_dt;
    }

    public String getH_ntisu_lmt_tm() {
        return h_ntisu_lmt_tm;
    }

    public String getH_pnr_no() {
        return h_pnr_no;
    }

    /**
     * The reservation amount is returned as unparsed text; arithmetic needs a numeric conversion
     * first, and that conversion fails on null when the key was absent.
     */
    public String getH_rsv_amt() {
        return h_rsv_amt;
    }

    public String getH_rsv_chg_no() {
        return h_rsv_chg_no;
    }

    public String getH_rsv_tp_cd() {
        return h_rsv_tp_cd;
    }

    public String getH_run_dt() {
        return h_run_dt;
    }

    public String getH_stl_flg() {
        return h_stl_flg;
    }

    /**
     * Seat and standing totals come as separate strings, this one and getH_tot_stnd_cnt; both need
     * parsing before numeric use, and either is null if its key is missing.
     */
    public String getH_tot_seat_cnt() {
        return h_tot_seat_cnt;
    }

    public String getH_tot_stnd_cnt() {
        return h_tot_stnd_cnt;
    }

    public String getH_trn_clsf_cd() {
        return h_trn_clsf_cd;
    }

    public String getH_trn_clsf_nm() {
        return h_trn_clsf_nm;
    }

    public String getH_trn_no() {
        return h_trn_no;
    }
}
