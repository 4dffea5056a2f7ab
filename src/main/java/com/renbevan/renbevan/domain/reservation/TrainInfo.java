/*
 * Describes one train as read from JSON by Gson: run and departure dates, train number and type,
 * departure and arrival stations, times, reservation codes, station order values, flags and
 * message texts, all as strings. It extends KTCommonRequest, and Gson also fills fields inherited
 * from that class on the same object. Code can set only h_cert_no through setTxtCertNo,
 * isNoneTrain and transferTypeCode; everything else is fixed once parsed.
 */
package com.renbevan.renbevan.domain.reservation;

import com.google.gson.annotations.SerializedName;
import com.renbevan.renbevan.dao.KTCommonRequest;

public class TrainInfo extends KTCommonRequest {

    /**
     * Has no annotation, so Gson reads it from the key h_cert_no. Its accessors are named
     * getTxtCertNo and setTxtCertNo rather than after the field.
     */
    private String h_cert_no;
    /**
     * Unannotated, so Gson maps it to the key isNoneTrain. It stays false unless that key is
     * present or setNoneTrain is called.
     */
    private boolean isNoneTrain;

    /**
     * Dates and times such as runDate, dptDate, startTime and arrivalTime are kept exactly as
     * received, so any formatting or comparison must parse them first.
     */
    @SerializedName("h_run_dt")
    private String runDate;

    @SerializedName("h_trn_no")
    private String trainNumber;

    @SerializedName("h_trn_clsf_cd")
    private String trainTypeCode;

    @SerializedName("h_trn_clsf_nm")
    private String trainName;

    @SerializedName("h_chg_trn_seq")
    private String trasferSeqNo;

    @SerializedName("h_dpt_rs_stn_cd")
    private String startStnCode;

    @SerializedName("h_dpt_rs_stn_nm")
    private String startStnName;

    @SerializedName("h_chg_trn_dv_cd")
    private String transferTypeCode;

    @SerializedName("h_arv_rs_stn_cd")
    private String arrivalStnCode;

    @SerializedName("h_arv_rs_stn_nm")
    private String arrivalStnName;

    @SerializedName("h_gen_rsv_cd")
    private String generalRsvCode;

    /**
     * waitRsvFlag and the reservation codes near it are strings, so compare them as text. A
     * missing key leaves the field null.
     */
    @SerializedName("h_wait_rsv_flg")
    private String waitRsvFlag;

    @SerializedName("h_spe_rsv_cd")
    private String specialRsvCode;

    @SerializedName("h_stnd_rsv_cd")
    private String standRsvCode;

    @SerializedName("h_dpt_dt")
    private String dptDate;

    @SerializedName("h_dpt_tm")
    private String startTime;

    @SerializedName("h_arv_tm")
    private String arrivalTime;

    @SerializedName("h_expct_dlay_hr")
    private String delayHour;

    @SerializedName("h_trn_gp_cd")
    private String trainGpCode;

    @SerializedName("h_free_rsv_cd")
    private String freeRsvCode;

    /**
     * The four station order values are strings, so "10" sorts before "9" as text. Parse them to
     * compare positions numerically.
     */
    @SerializedName("h_arv_stn_run_ordr")
    private String arvStnRunOrdr;

    @SerializedName("h_dpt_stn_run_ordr")
    private String dptStnRunOrdr;

    @SerializedName("h_dpt_stn_cons_ordr")
    private String dptStnConsOrdr;

    @SerializedName("h_arv_stn_cons_ordr")
    private String arvStnConsOrdr;

    /**
     * These three fields use the JSON key as the field name and are read through getters of the
     * same name.
     */
    @SerializedName("h_free_sracar_cnt")
    private String h_free_sracar_cnt;

    @SerializedName("h_rd_seat_map_flg")
    private String h_rd_seat_map_flg;

    @SerializedName("h_train_disc_gen_rt")
    private String h_train_disc_gen_rt;

    @SerializedName("h_dtour_flg")
    private String dtourFlg;

    /**
     * Both getdTourTxt and getDtourTxt return dTourTxt, so either name reads the same h_dtour_txt
     * value.
     */
    @SerializedName("h_dtour_txt")
    private String dTourTxt;

    @SerializedName("h_nonstop_msg")
    private String nonstopMsg;

    @SerializedName("h_nonstop_msg_txt")
    private String nonstopMsgTxt;

    @SerializedName("h_seat_att_cd")
    private String seatAttCd;

    @SerializedName("h_info_txt")
    private String infoText;
    
    /**
     * h_rcvd_amt is a string amount: Integer.parseInt("15000") gives 15000, while a null or empty
     * value throws NumberFormatException.
     */
    @SerializedName("h_rcvd_amt")
    private String h_rcvd_amt;
    
    @SerializedName("h_rsv_psb_nm")
    private String seatRsvStatus;
    
    @SerializedName("h_car_tp_nm")
    private String carTpNm;
    
    /**
     * The arrival date is read from its own key, separately from dptDate. A null here means only
     * that the key was absent.
     */
    @SerializedName("h_arv_dt")
    private String h_arv_dt;  

    public String getH_arv_dt() {
		return h_arv_dt;
	}

    public boolean isNoneTrain() {
        return isNoneTrain;
    }

    public void setNoneTrain(boolean noneTrain) {
        isNoneTrain = noneTrain;
    }

	public String getTxtCertNo() {
        return h_cert_no;
    }

    public String getdTourTxt() {
        return dTourTxt;
    }

    public String getNonstopMsg() {
        return nonstopMsg;
    }


    public void setTxtCertNo(String h_cert_no) {
        this.h_cert_no = h_cert_no;
    }

    public String getNonstopMsgTxt() {
        return nonstopMsgTxt;
    }

    public String getInfoText() {
        return infoText;
    }

    public String getSeatAttCd() {
        return seatAttCd;
    }

    public String getDtourFlg() {
        return dtourFlg;
    }

    public String getDtourTxt() {
        return dTourTxt;
    }

    public String getH_free_sracar_cnt() {
        return h_free_sracar_cnt;
    }

    public String getH_rd_seat_map_flg() {
        return h_rd_seat_map_flg;
    }

    public String getH_train_disc_gen_rt() {
        return h_train_disc_gen_rt;
    }

    /**
     * Overwrites the value Gson read from h_chg_trn_dv_cd. getTransferTypeCode returns whichever
     * value was written last.
     */
    public void setTransferTypeCode(String transferTypeCode) {
        this.transferTypeCode = transferTypeCode;
    }

    public String getRunDate() {
        return runDate;
    }

    public String getTrainNumber() {
        return trainNumber;
    }

    public String getTrainTypeCode() {
        return trainTypeCode;
    }

    public String getTrainName() {
        return trainName;
    }

    public String getTrasferSeqNo() {
        return trasferSeqNo;
    }

    public String getStartStnCode() {
        return startStnCode;
    }

    public String getStartStnName() {
        return startStnName;
    }

    public String getTransferTypeCode() {
        return transferTypeCode;
    }

    public String getArrivalStnCode() {
        return arrivalStnCode;
    }

    public String getArrivalStnName() {
        return arrivalStnName;
    }

    public String getGeneralRsvCode() {
        return generalRsvCode;
    }

    public String getWaitRsvFlag() {
        return waitRsvFlag;
    }

    public String getSpecialRsvCode() {
        return specialRsvCode;
    }

    public String getStandRsvCode() {
        return standRsvCode;
    }

    public String getDptDate() {
        return dptDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public String getDelayHour() {
        return delayHour;
    }

    public String getTrainGpCode() {
        return trainGpCode;
    }

    public String getFreeRsvCode() {
        return freeRsvCode;
    }

    public String getArvStnRunOrdr() {
        return arvStnRunOrdr;
    }

    public String getDptStnRunOrdr() {
        return dptStnRunOrdr;
    }

    public String getDptStnConsOrdr() {
        return dptStnConsOrdr;
    }

    public String getArvStnConsOrdr() {
        return arvStnConsOrdr;
    }

	public String getH_rcvd_amt() {
		return h_rcvd_amt;
	}

	/**
	 * seatRsvStatus comes from h_rsv_psb_nm, a key distinct from the reservation code fields
	 * above.
	 */
	public String getSeatRsvStatus() {
		return seatRsvStatus;
	}

	public String getCarTpNm() {
		return carTpNm;
	}
    
}
