package com.renbevan.renbevan.domain.reservation;

import com.a.a.a.b;

/**
 * There are no setters, so these three String fields stay null unless something fills them
 * reflectively.
 */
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
	@b(a = "h_psg_tp_nm")
	private String passengerType;
	
	@b(a = "h_rg_rcvd_amt")
	private String price;
	
	@b(a = "h_psrm_cl_nm")
	private String seatClass;
	
}
