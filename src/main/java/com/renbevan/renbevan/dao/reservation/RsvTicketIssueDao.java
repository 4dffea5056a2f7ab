/*
 * Issues tickets for a reservation: executeDao takes the PNR number and change fields from the
 * request given to setRequest, adds device, version and key, and sends them through
 * ReservationService.issueTicket. It stores the reply and then passes it to processDomain. Gson
 * maps the reply's JSON keys onto the nested response classes: tickets sit under tk_infos.tk_info
 * and coupons under tk_coupon_info. setRequest has to come before executeDao, and getResponse
 * returns null until a reply has been stored.
 */
package com.renbevan.renbevan.dao.reservation;

import com.google.gson.annotations.SerializedName;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.dao.KTCommonRequest;
import com.renbevan.renbevan.domain.KTCommonDomain;
import com.renbevan.renbevan.domain.ticket.TicketInfo;

import java.util.List;

public class RsvTicketIssueDao extends KTCommonDao {

	/**
	 * Starts true, so the DAO reports pending until setPending(false) is called; nothing in this
	 * class clears it on its own.
	 */
	private boolean isPending = true;
	private RsvTicketIssueRequest mRequest;
	private RsvTicketIssueResponse mResponse;

	@Override
	protected void executeDao() {
		// A new adapter and service proxy are built on every call, and the arguments must follow
		// issueTicket's parameter order; with no request set, the first getter throws a
		// NullPointerException.
		mResponse
				= getRestAdapterBuilder()
						.build()
						.create(ReservationService.class)
						.issueTicket(
								mRequest.getDevice(),
								mRequest.getVersion(),
								mRequest.getKey(),
								mRequest.getTxtPnrNo(),
								mRequest.getH_rsv_chg_tno(),
								mRequest.getH_chg_mcr_sec(),
								mRequest.getH_seat_cnt(),
								mRequest.getH_dlay_disc_cnt());
		
		// The reply is stored before this step, so getResponse already returns it while the domain
		// is being processed.
		processDomain(mResponse);
	}

	@Override
	public int getId() {
		return R.id.dao_rsv_issue;
	}
	
	public RsvTicketIssueResponse getResponse() {
		return mResponse;
	}
	
	@Override
	public boolean isPending() {
		return isPending;
	}
	
	public void setPending(boolean isPending) {
		this.isPending = isPending;
	}

	public void setRequest(RsvTicketIssueRequest request) {
		mRequest = request;
	}
	
	/**
	 * Static, so that RsvPaymentDao's reply (a payment answers the same) can extend it.
	 */
	public static class RsvTicketIssueResponse extends KTCommonDomain {

		/**
		 * Counts arrive as strings, e.g. "2", and stay unparsed; a key missing from the JSON
		 * leaves its field null.
		 */
		@SerializedName("h_tk_cnt")
		private String h_tk_cnt;
		
		@SerializedName("h_im_flg")
		private String h_im_flg;

		@SerializedName("h_tbl_seat_cnt")
		private String h_tbl_seat_cnt;

		/**
		 * The ticket list is nested one level deeper: tk_infos holds an object whose tk_info array
		 * becomes TicketInfos.ticketInfoList, read via getTicketInfos().getTicketInfoList().
		 */
		@SerializedName("tk_infos")
		private TicketInfos ticketInfos;

		@SerializedName("tk_coupon_info")
		private List<TkCouponInfo> tkCouponInfoList;

		@SerializedName("h_wct_no")
		private String h_wct_no;

		public String getH_im_flg() {
			return h_im_flg;
		}

		public String getH_tbl_seat_cnt() {
			return h_tbl_seat_cnt;
		}

		public String getH_tk_cnt() {
			return h_tk_cnt;
		}

		public String getH_wct_no() {
			return h_wct_no;
		}

		public TicketInfos getTicketInfos() {
			return ticketInfos;
		}

		public List<TkCouponInfo> getTkCouponInfoList() {
			return tkCouponInfoList;
		}

	}

	public class TicketInfos {
		@SerializedName("tk_info")
		private List<TicketInfo> ticketInfoList;

		public List<TicketInfo> getTicketInfoList() {
			return ticketInfoList;
		}

	}

	/**
	 * One element of the tk_coupon_info array; every field is kept as the raw string the server
	 * sent.
	 */
	public class TkCouponInfo {

		@SerializedName("h_tk_ret_no")
		private String h_tk_ret_no;
		
		@SerializedName("h_fdcert_mg_cls_dt")
		private String h_fdcert_mg_cls_dt;
		
		@SerializedName("h_fdcert_mg_st_dt")
		private String h_fdcert_mg_st_dt;
		
		@SerializedName("h_coup_msg")
		private String h_coup_msg;
		
		@SerializedName("h_coup_no")
		private String h_coup_no;
		
		@SerializedName("h_cert_pwd")
		private String h_cert_pwd;

		public String getH_cert_pwd() {
			return h_cert_pwd;
		}

		public String getH_coup_msg() {
			return h_coup_msg;
		}

		public String getH_coup_no() {
			return h_coup_no;
		}

		public String getH_fdcert_mg_cls_dt() {
			return h_fdcert_mg_cls_dt;
		}

		public String getH_fdcert_mg_st_dt() {
			return h_fdcert_mg_st_dt;
		}

		public String getH_tk_ret_no() {
			return h_tk_ret_no;
		}

	}

	/**
	 * Non-static inner class, so code outside the DAO creates it as dao.new
	 * RsvTicketIssueRequest(); device, version and key come from KTCommonRequest.
	 */
	public class RsvTicketIssueRequest extends KTCommonRequest {

		private String txtPnrNo;

		private String h_rsv_chg_tno;
		private String h_chg_mcr_sec;
		private String h_seat_cnt;
		private String h_dlay_disc_cnt;

		public String getH_chg_mcr_sec() {
			return h_chg_mcr_sec;
		}

		public String getH_dlay_disc_cnt() {
			return h_dlay_disc_cnt;
		}

		public String getH_rsv_chg_tno() {
			return h_rsv_chg_tno;
		}

		public String getH_seat_cnt() {
			return h_seat_cnt;
		}

		public String getTxtPnrNo() {
			return txtPnrNo;
		}

		public void setH_chg_mcr_sec(String h_chg_mcr_sec) {
			this.h_chg_mcr_sec = h_chg_mcr_sec;
		}

		public void setH_dlay_disc_cnt(String h_dlay_disc_cnt) {
			this.h_dlay_disc_cnt = h_dlay_disc_cnt;
		}

		public void setH_rsv_chg_tno(String h_rsv_chg_tno) {
			this.h_rsv_chg_tno = h_rsv_chg_tno;
		}

		public void setH_seat_cnt(String h_seat_cnt) {
			this.h_seat_cnt = h_seat_cnt;
		}

		public void setTxtPnrNo(String txtPnrNo) {
			this.txtPnrNo = txtPnrNo;
		}

		
	}
	
}
