/*
 * Holds one stop's station name, arrival and departure times and delay value as strings that Gson
 * reads from JSON, with no setters.
 */
package com.renbevan.renbevan.domain.reservation;

import com.google.gson.annotations.SerializedName;

public class TimeInfo {

	@SerializedName("h_stop_rs_stn_nm")
	private String stnName;
	@SerializedName("h_arv_tm")
	private String arriveTime;
	@SerializedName("h_dpt_tm")
	private String startTime;
	/**
	 * delayMin is text, so parse it before comparing delays.
	 */
	@SerializedName("h_act_arv_dlay_tnum")
	private String delayMin;
	
	
	public String getArriveTime() {
		return arriveTime;
	}
	
	public String getDelayMin() {
		return delayMin;
	}
	
	public String getStartTime() {
		return startTime;
	}
	
	public String getStnName() {
		return stnName;
	}
	
}
