/*
 * Read-only fare entry that Gson fills from JSON keys. It keeps passenger type, price and seat
 * class as raw strings.
 */
package com.renbevan.renbevan.domain.reservation;

import com.google.gson.annotations.SerializedName;

public class PriceFare {

	public String getPassengerType() {
		return passengerType;
	}
	public String getPrice() {
		return price;
	}
	public String getSeatClass() {
		return seatClass;
	}
	@SerializedName("h_psg_tp_nm")
	private String passengerType;
	
	/**
	 * Price stays text, so parse it before any arithmetic.
	 */
	@SerializedName("h_rg_rcvd_amt")
	private String price;
	
	@SerializedName("h_psrm_cl_nm")
	private String seatClass;
	
}
