/*
 * Reserves a pass by sending the chosen kind, age and term codes and the open date to
 * PassService.reservePass. The caller sets a PassReservationRequest, runs executeDao and reads the
 * reservation's main info from getResponse. executeDao also passes the reply to processDomain.
 */
package com.renbevan.renbevan.dao.pass;

import com.google.gson.annotations.SerializedName;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.dao.KTCommonRequest;
import com.renbevan.renbevan.domain.KTCommonDomain;

/**
 * 패스 예약: the main info comes back whole and is sent on as the pass payment map (by its getter names).
 */
public class PassReservationDao extends KTCommonDao {

	/**
	 * Read in executeDao with no null check, so setRequest must come first.
	 */
	private PassReservationRequest mRequest;
	private PassReservationResponse mResponse;

	@Override
	protected void executeDao() {
		// The hid values follow reservePass's order: kind, age, term, then open date. Age comes
		// before term here, unlike getEnableDate. All are Strings, so a swap still compiles.
		mResponse = getRestAdapterBuilder().build().create(PassService.class).reservePass(mRequest.getDevice(), mRequest.getVersion(),
				mRequest.getKey(), mRequest.getHidCmtrKndCd(), mRequest.getHidCmtrUtlAgeCd(), mRequest.getHidCmtrUtlTrmCd(), mRequest.getHidUseOpenDt());
		processDomain(mResponse);
	}

	@Override
	public int getId() {
		return R.id.dao_pass_reservation;
	}

	public PassReservationResponse getResponse() {
		return mResponse;
	}

	public void setRequest(PassReservationRequest request) {
		mRequest = request;
	}

	public class PassReservationRequest extends KTCommonRequest {

		private String hidCmtrKndCd;
		private String hidCmtrUtlAgeCd;
		private String hidCmtrUtlTrmCd;
		private String hidUseOpenDt;

		public String getHidCmtrKndCd() {
			return hidCmtrKndCd;
		}

		public String getHidCmtrUtlAgeCd() {
			return hidCmtrUtlAgeCd;
		}

		public String getHidCmtrUtlTrmCd() {
			return hidCmtrUtlTrmCd;
		}

		public String getHidUseOpenDt() {
			return hidUseOpenDt;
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

		public void setHidUseOpenDt(String hidUseOpenDt) {
			this.hidUseOpenDt = hidUseOpenDt;
		}
	}

	/**
	 * mainInfo stays null if the reply has no main_info key, so check it before reading its
	 * getters.
	 */
	public class PassReservationResponse extends KTCommonDomain {
		@SerializedName("main_info")
		private MainInfo mainInfo;

		public MainInfo getMainInfo() {
			return mainInfo;
		}

		/**
		 * Read through its getters into the payment map, so each getter name is a form field name.
		 */
		public class MainInfo {
			/**
			 * Renaming a field or getter here changes what the payment step sends, since the
			 * values are read through the getter names.
			 */
			@SerializedName("h_pnr_no")
			private String h_pnr_no;
			@SerializedName("h_rcvd_amt")
			private String h_rcvd_amt;

			public String getH_pnr_no() {
				return h_pnr_no;
			}

			public String getH_rcvd_amt() {
				return h_rcvd_amt;
			}
		}
	}
}
