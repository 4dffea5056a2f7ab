/*
 * Describes one seat entry parsed by Gson: cabin and seat numbers, passenger type and seat class
 * codes, received and discount amounts, and discount kinds. All values are raw strings read
 * through getters only.
 */
package com.renbevan.renbevan.domain.reservation;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SeatInfo implements Serializable {

	@SerializedName("h_srcar_no")
	private String cabinNumber;
	
	@SerializedName("h_seat_no")
	private String seatNumber;
	
	@SerializedName("h_psg_tp_cd")
	private String passengerTypeCode;
	
	/**
	 * receiptAmount and totalDcAmount are text. Parse both before comparing or adding them;
	 * Integer.parseInt("2000") gives 2000, but null or empty throws NumberFormatException.
	 */
	@SerializedName("h_rcvd_amt")
	private String receiptAmount;
	
	@SerializedName("h_psrm_cl_cd")
	private String seatClassCode;
	
	@SerializedName("h_tot_disc_amt")
	private String totalDcAmount;
	
	/**
	 * These fields use the JSON key as their own name. Because the annotation pins the key,
	 * renaming such a field leaves parsing unchanged.
	 */
	@SerializedName("h_rq_seat_att_cd")
	private String h_rq_seat_att_cd;
	
	@SerializedName("h_seat_att_cd_2")
	private String h_seat_att_cd_2;
	
	@SerializedName("h_sgr_nm")
	private String h_sgr_nm;
	
	@SerializedName("h_dcnt_knd_cd2")
	private String h_dcnt_knd_cd2;
	
	@SerializedName("h_dcnt_knd_cd1")
	private String h_dcnt_knd_cd1;	
	
	@SerializedName("h_disc_card_knd")
	private String dcCardKind;
	
	@SerializedName("h_dcnt_knd_cd1_nm")
	private String h_dcnt_knd_cd1_nm;
	

	public String getCabinNumber() {
		return cabinNumber;
	}
	


	public String getDcCardKind() {
		return dcCardKind;
	}



	public String getH_dcnt_knd_cd1() {
		return h_dcnt_knd_cd1;
	}

	public String getH_dcnt_knd_cd1_nm() {
		return h_dcnt_knd_cd1_nm;
	}

	public String getH_dcnt_knd_cd2() {
		return h_dcnt_knd_cd2;
	}

	public String getH_rq_seat_att_cd() {
		return h_rq_seat_att_cd;
	}

	/**
	 * Reads the field h_seat_att_cd_2, even though the method name drops the second underscore.
	 */
	public String getH_seat_att_cd2() {
		return h_seat_att_cd_2;
	}

	public String getH_sgr_nm() {
		return h_sgr_nm;
	}

	public String getPassengerTypeCode() {
		return passengerTypeCode;
	}
	
	public String getReceiptAmount() {
		return receiptAmount;
	}
	
	public String getSeatClassCode() {
		return seatClassCode;
	}
	
	public String getSeatNumber() {
		return seatNumber;
	}
	
	public String getTotalDcAmount() {
		return totalDcAmount;
	}

}
