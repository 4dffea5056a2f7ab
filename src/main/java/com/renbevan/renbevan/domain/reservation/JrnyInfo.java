package com.renbevan.renbevan.domain.reservation;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One journey of a reservation reply (jrny_infos.jrny_info): the train, its stations and times, and
 * the seats booked on it. It travels in an Intent with its JrnyInfos, so it is Serializable.
 */
public class JrnyInfo implements Serializable {
	@SerializedName("h_jrny_sqno")
	private String h_jrny_sqno;
	@SerializedName("h_rsv_chg_no")
	private String h_rsv_chg_no;
	@SerializedName("h_trn_gp_cd")
	private String h_trn_gp_cd;
	@SerializedName("h_trn_clsf_nm")
	private String trainName;
	@SerializedName("h_trn_no")
	private String trainNumber;
	@SerializedName("h_dpt_dt")
	private String dptDate;
	@SerializedName("h_dpt_rs_stn_nm")
	private String startStnName;
	@SerializedName("h_dpt_tm")
	private String startTime;
	@SerializedName("h_arv_rs_stn_nm")
	private String arrivalStnName;
	@SerializedName("h_arv_tm")
	private String arrivalTime;
	@SerializedName("h_tot_seat_cnt")
	private String totalSeatCount;
	@SerializedName("seat_infos")
	private SeatInfos seatInfos;

	public String getArrivalStnName() {
		return arrivalStnName;
	}

	public String getArrivalTime() {
		return arrivalTime;
	}

	public String getDptDate() {
		return dptDate;
	}

	public String getH_jrny_sqno() {
		return h_jrny_sqno;
	}

	public String getH_rsv_chg_no() {
		return h_rsv_chg_no;
	}

	public String getH_trn_gp_cd() {
		return h_trn_gp_cd;
	}

	public SeatInfos getSeatInfos() {
		return seatInfos;
	}

	public String getStartStnName() {
		return startStnName;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getTotalSeatCount() {
		return totalSeatCount;
	}

	public String getTrainName() {
		return trainName;
	}

	public String getTrainNumber() {
		return trainNumber;
	}

	/**
	 * The seat list sits one level down, under seat_infos and then seat_info.
	 */
	public class SeatInfos implements Serializable {
		@SerializedName("seat_info")
		private List<SeatInfo> seatInfoList;

		public List<SeatInfo> getSeatInfoList() {
			return seatInfoList;
		}
	}
}
