/*
 * Holds one ticket record read from JSON by Gson. Each field is filled from the key named in its
 * SerializedName annotation, and the getters only read those values back. The nested
 * TicketSeatInfo holds one entry of the "tk_seat_info" array, so a ticket carries a list of
 * per-seat records next to its trip fields. Apart from the seat number, no field has a setter, so
 * values come only from deserialization.
 */
package com.renbevan.renbevan.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TicketInfo {

	@SerializedName("h_arv_dt")
	private String h_arv_dt;
	@SerializedName("h_arv_rs_stn_nm")
	private String h_arv_rs_stn_nm;
	@SerializedName("h_arv_tm")
	private String h_arv_tm;
	@SerializedName("h_dpt_dt")
	private String h_dpt_dt;
	@SerializedName("h_dpt_rs_stn_nm")
	private String h_dpt_rs_stn_nm;
	@SerializedName("h_dpt_tm")
	private String h_dpt_tm;
	@SerializedName("h_psrm_cl_nm")
	private String h_psrm_cl_nm;
	@SerializedName("h_trn_clsf_nm")
	private String h_trn_clsf_nm;
	@SerializedName("h_trn_gp_cd")
	private String h_trn_gp_cd;
	@SerializedName("h_trn_no")
	private String h_trn_no;
	
	/**
	 * The Java name differs from the JSON key, so the annotation is what links "tk_seat_info" to
	 * this list; when the key is absent from the input Gson leaves it null.
	 */
	@SerializedName("tk_seat_info")
	private List<TicketSeatInfo> tkSeatInfoList;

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

	public String getH_psrm_cl_nm() {
		return h_psrm_cl_nm;
	}

	public String getH_trn_clsf_nm() {
		return h_trn_clsf_nm;
	}

	public String getH_trn_gp_cd() {
		return h_trn_gp_cd;
	}

	public String getH_trn_no() {
		return h_trn_no;
	}

	/**
	 * Returns the stored list itself, so changes a caller makes to it show in this ticket.
	 */
	public List<TicketSeatInfo> getTkSeatInfoList() {
		return tkSeatInfoList;
	}

	/**
	 * Non-static inner class, so each instance belongs to an enclosing TicketInfo; built in Java
	 * code it needs one, as in ticket.new TicketSeatInfo().
	 */
	public class TicketSeatInfo {

		@SerializedName("h_dcnt_knd_cd")
		private String h_dcnt_knd_cd;
		@SerializedName("h_dcnt_knd_nm")
		private String h_dcnt_knd_nm;
		@SerializedName("h_psg_tp_nm")
		private String h_psg_tp_nm;
		@SerializedName("h_seat_att_cd_2")
		private String h_seat_att_cd_2;
		@SerializedName("h_seat_att_cd_4")
		private String h_seat_att_cd_4;
		@SerializedName("h_seat_no")
		private String h_seat_no;
		@SerializedName("h_sgr_nm")
		private String h_sgr_nm;
		@SerializedName("h_srcar_no")
		private String h_srcar_no;

		public String getH_dcnt_knd_cd() {
			return h_dcnt_knd_cd;
		}

		public String getH_dcnt_knd_nm() {
			return h_dcnt_knd_nm;
		}

		public String getH_psg_tp_nm() {
			return h_psg_tp_nm;
		}

		public String getH_seat_att_cd_2() {
			return h_seat_att_cd_2;
		}

		public String getH_seat_att_cd_4() {
			return h_seat_att_cd_4;
		}

		public String getH_seat_no() {
			return h_seat_no;
		}

		public String getH_sgr_nm() {
			return h_sgr_nm;
		}

		public String getH_srcar_no() {
			return h_srcar_no;
		}
		
		/**
		 * The only setter in either class, so the seat number is the single value that can change
		 * after the JSON has been read.
		 */
		public void setH_seat_no(String h_seat_no) {
			this.h_seat_no = h_seat_no;
		}
	}

}
