package com.renbevan.renbevan.domain.reservation;

import com.a.a.a.b;

public class TimeInfo {

	@b(a = "h_stop_rs_stn_nm")
	private String stnName;
	/**
	 * arriveTime and startTime use the same keys as TrainInfo.arrivalTime and TrainInfo.startTime.
	 */
	@b(a = "h_arv_tm")
	private String arriveTime;
	@b(a = "h_dpt_tm")
	private String startTime;
	@b(a = "h_act_arv_dlay_tnum")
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
