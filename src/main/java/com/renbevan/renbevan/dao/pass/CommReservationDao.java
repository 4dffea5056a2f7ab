/*
 * Sends an affiliated-pass reservation in one PassService call: seventeen string fields, from
 * hidCmtrKndCd to hidDtour2, after the device, version and key. The reply goes to processDomain
 * and is kept for getResponse. The reply holds a guide text and a MainInfo object whose fields
 * Gson fills from their @SerializedName keys. The request, the response and MainInfo are
 * non-static inner classes, so each instance keeps a reference to its enclosing object.
 */
package com.renbevan.renbevan.dao.pass;

import com.google.gson.annotations.SerializedName;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.dao.KTCommonRequest;
import com.renbevan.renbevan.domain.KTCommonDomain;

import java.io.Serializable;

/**
 * 계열사 패스 예약: the main info is shown and also sent on as the payment map (by its getter names). The request travels in fragment arguments, so this DAO is Serializable.
 */
public class CommReservationDao extends KTCommonDao implements Serializable {

	/**
	 * Set by setRequest and read field by field in executeDao, so it must be non-null before the
	 * DAO runs.
	 */
	private CommReservationRequest mRequest;
	private CommReservationResponse mResponse;

	@Override
	protected void executeDao() {
		// The twenty arguments are positional. First come device, version and key, then the
		// request fields in declaration order: hidCmtrKndCd, hidCmtrUtlTrmCd, hidCmtrUtlTrmNm,
		// hidCmtrUtlAgeCd, hidUseOpenDt, then each station code right before its name, then
		// hidTrnNo1, hidTrnNo2, hidTrnGpCd1, hidTrnGpCd2, hidDtour1 and hidDtour2. This order has
		// to follow PassService's parameters.
		mResponse = getRestAdapterBuilder().build().create(PassService.class).reserveComm(mRequest.getDevice(), mRequest.getVersion(),
				mRequest.getKey(), mRequest.getHidCmtrKndCd(), mRequest.getHidCmtrUtlTrmCd(), mRequest.getHidCmtrUtlTrmNm(), mRequest.getHidCmtrUtlAgeCd(), mRequest.getHidUseOpenDt(), mRequest.getHidAppDptStnCd(), mRequest.getHidAppDptStnNm(), mRequest.getHidChtrnStnCd(), mRequest.getHidChtrnStnNm(), mRequest.getHidAppArvStnCd(), mRequest.getHidAppArvStnNm(), mRequest.getHidTrnNo1(), mRequest.getHidTrnNo2(), mRequest.getHidTrnGpCd1(), mRequest.getHidTrnGpCd2(), mRequest.getHidDtour1(), mRequest.getHidDtour2());
		processDomain(mResponse);
	}

	@Override
	public int getId() {
		return R.id.dao_comm_reservation;
	}

	public CommReservationResponse getResponse() {
		return mResponse;
	}

	public void setRequest(CommReservationRequest request) {
		mRequest = request;
	}

	public class CommReservationRequest extends KTCommonRequest {

		/**
		 * The fields are declared in the order they are sent, while the getters and setters below
		 * are in alphabetical order.
		 */
		private String hidCmtrKndCd;
		private String hidCmtrUtlTrmCd;
		private String hidCmtrUtlTrmNm;
		private String hidCmtrUtlAgeCd;
		private String hidUseOpenDt;
		private String hidAppDptStnCd;
		private String hidAppDptStnNm;
		private String hidChtrnStnCd;
		private String hidChtrnStnNm;
		private String hidAppArvStnCd;
		private String hidAppArvStnNm;
		/**
		 * The 1 and 2 fields come in pairs, and any left unset is passed to the service as null.
		 */
		private String hidTrnNo1;
		private String hidTrnNo2;
		private String hidTrnGpCd1;
		private String hidTrnGpCd2;
		private String hidDtour1;
		private String hidDtour2;

		public String getHidAppArvStnCd() {
			return hidAppArvStnCd;
		}

		public String getHidAppArvStnNm() {
			return hidAppArvStnNm;
		}

		public String getHidAppDptStnCd() {
			return hidAppDptStnCd;
		}

		public String getHidAppDptStnNm() {
			return hidAppDptStnNm;
		}

		public String getHidChtrnStnCd() {
			return hidChtrnStnCd;
		}

		public String getHidChtrnStnNm() {
			return hidChtrnStnNm;
		}

		public String getHidCmtrKndCd() {
			return hidCmtrKndCd;
		}

		public String getHidCmtrUtlAgeCd() {
			return hidCmtrUtlAgeCd;
		}

		public String getHidCmtrUtlTrmCd() {
			return hidCmtrUtlTrmCd;
		}

		public String getHidCmtrUtlTrmNm() {
			return hidCmtrUtlTrmNm;
		}

		public String getHidDtour1() {
			return hidDtour1;
		}

		public String getHidDtour2() {
			return hidDtour2;
		}

		public String getHidTrnGpCd1() {
			return hidTrnGpCd1;
		}

		public String getHidTrnGpCd2() {
			return hidTrnGpCd2;
		}

		public String getHidTrnNo1() {
			return hidTrnNo1;
		}

		public String getHidTrnNo2() {
			return hidTrnNo2;
		}

		public String getHidUseOpenDt() {
			return hidUseOpenDt;
		}

		public void setHidAppArvStnCd(String hidAppArvStnCd) {
			this.hidAppArvStnCd = hidAppArvStnCd;
		}

		public void setHidAppArvStnNm(String hidAppArvStnNm) {
			this.hidAppArvStnNm = hidAppArvStnNm;
		}

		public void setHidAppDptStnCd(String hidAppDptStnCd) {
			this.hidAppDptStnCd = hidAppDptStnCd;
		}

		public void setHidAppDptStnNm(String hidAppDptStnNm) {
			this.hidAppDptStnNm = hidAppDptStnNm;
		}

		public void setHidChtrnStnCd(String hidChtrnStnCd) {
			this.hidChtrnStnCd = hidChtrnStnCd;
		}

		public void setHidChtrnStnNm(String hidChtrnStnNm) {
			this.hidChtrnStnNm = hidChtrnStnNm;
		}

		public void setHidCmtrKndCd(String hidCmtrKndCd) {
			this.hidCmtrKndCd = hidCmtrKndCd;
		}

		public void setHidCmtrUtlAgeCd(String hidCmtrUtlAgeCd) {
			this.hidCmtrUtlAgeCd = hidCmtrUtlAgeCd;
		}

		public void setHidCmtrUtlTrmCd(String hidCmtrUtlTrmCd) {
			this.hidCmtrUtlTrmCd = hidCmtrUtlTrmCd;
		}

		public void setHidCmtrUtlTrmNm(String hidCmtrUtlTrmNm) {
			this.hidCmtrUtlTrmNm = hidCmtrUtlTrmNm;
		}

		public void setHidDtour1(String hidDtour1) {
			this.hidDtour1 = hidDtour1;
		}

		public void setHidDtour2(String hidDtour2) {
			this.hidDtour2 = hidDtour2;
		}

		public void setHidTrnGpCd1(String hidTrnGpCd1) {
			this.hidTrnGpCd1 = hidTrnGpCd1;
		}

		public void setHidTrnGpCd2(String hidTrnGpCd2) {
			this.hidTrnGpCd2 = hidTrnGpCd2;
		}

		public void setHidTrnNo1(String hidTrnNo1) {
			this.hidTrnNo1 = hidTrnNo1;
		}

		public void setHidTrnNo2(String hidTrnNo2) {
			this.hidTrnNo2 = hidTrnNo2;
		}

		public void setHidUseOpenDt(String hidUseOpenDt) {
			this.hidUseOpenDt = hidUseOpenDt;
		}
	}

	/**
	 * Gson maps the h_guide and main_info keys to these fields. A reply without main_info leaves
	 * getMainInfo null, so callers must check it before reading any MainInfo value.
	 */
	public class CommReservationResponse extends KTCommonDomain {
		// 안내 문구
		@SerializedName("h_guide")
		private String h_guide;
		@SerializedName("main_info")
		private MainInfo mainInfo;

		public String getH_guide() {
			return h_guide;
		}

		public MainInfo getMainInfo() {
			return mainInfo;
		}

		/**
		 * Read through its getters into the payment map, so each getter name is a form field name.
		 */
		public class MainInfo {
			/**
			 * Each Java field name equals its JSON key, so the annotations only pin the mapping.
			 * Renaming a field while keeping its annotation leaves parsing unchanged.
			 */
			@SerializedName("h_pnr_no")
			private String h_pnr_no;
			@SerializedName("h_cmtr_utl_trm_nm")
			private String h_cmtr_utl_trm_nm;
			@SerializedName("h_use_open_dt")
			private String h_use_open_dt;
			/**
			 * Both use dates arrive as strings; nothing here parses or compares them.
			 */
			@SerializedName("h_use_cls_dt")
			private String h_use_cls_dt;
			@SerializedName("h_trn_gp_cd")
			private String h_trn_gp_cd;
			/**
			 * h_rcvd_amt stays a String, so any arithmetic on the amount has to parse it first.
			 */
			@SerializedName("h_rcvd_amt")
			private String h_rcvd_amt;
			@SerializedName("h_app_dpt_rs_stn_nm")
			private String h_app_dpt_rs_stn_nm;
			@SerializedName("h_app_arv_rs_stn_nm")
			private String h_app_arv_rs_stn_nm;
			/**
			 * The reply carries station names only, while the request sends both codes and names.
			 */
			@SerializedName("h_chtrn_rs_stn_nm")
			private String h_chtrn_rs_stn_nm;
			@SerializedName("h_dtour1")
			private String h_dtour1;
			@SerializedName("h_dtour2")
			private String h_dtour2;

			/**
			 * Each getter is get plus the exact field and key name, for example getH_pnr_no for
			 * h_pnr_no. Renaming a getter breaks that pairing.
			 */
			public String getH_pnr_no() {
				return h_pnr_no;
			}

			public String getH_cmtr_utl_trm_nm() {
				return h_cmtr_utl_trm_nm;
			}

			public String getH_use_open_dt() {
				return h_use_open_dt;
			}

			public String getH_use_cls_dt() {
				return h_use_cls_dt;
			}

			public String getH_trn_gp_cd() {
				return h_trn_gp_cd;
			}

			public String getH_rcvd_amt() {
				return h_rcvd_amt;
			}

			public String getH_app_dpt_rs_stn_nm() {
				return h_app_dpt_rs_stn_nm;
			}

			public String getH_app_arv_rs_stn_nm() {
				return h_app_arv_rs_stn_nm;
			}

			public String getH_chtrn_rs_stn_nm() {
				return h_chtrn_rs_stn_nm;
			}

			public String getH_dtour1() {
				return h_dtour1;
			}

			public String getH_dtour2() {
				return h_dtour2;
			}
		}
	}
}
