/*
 * Sends three selection codes, held in an EnableDateRequest, to PassService.getEnableDate and
 * keeps the typed reply. setRequest must come before executeDao, which stores the reply and passes
 * it to processDomain. getResponse then exposes the start-date list and the station list.
 */
package com.renbevan.renbevan.dao.pass;

import com.google.gson.annotations.SerializedName;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.dao.KTCommonRequest;
import com.renbevan.renbevan.domain.KTCommonDomain;
import com.renbevan.renbevan.domain.pass.PassInfo;
import com.renbevan.renbevan.domain.pass.WctInfo;

import java.util.List;

/**
 * 패스 사용 가능 시작일과 사용역 목록 (패스 종류, 기간, 나이로 조회).
 */
public class EnableDateDao extends KTCommonDao {

	/**
	 * Read in executeDao with no null check, so setRequest must be called first.
	 */
	private EnableDateRequest mRequest;
	private EnableDateResponse mResponse;

	@Override
	protected void executeDao() {
		// Arguments go kind, term, then age, the order getEnableDate declares. The request's
		// getters are listed in a different order, so follow the service, not the getters.
		mResponse = getRestAdapterBuilder().build().create(PassService.class).getEnableDate(mRequest.getDevice(), mRequest.getVersion(),
				mRequest.getKey(), mRequest.getTxtCmtrKndCd(), mRequest.getTxtCmtrUtlTrmCd(), mRequest.getTxtCmtrUtlAgeCd());
		processDomain(mResponse);
	}

	@Override
	public int getId() {
		return R.id.dao_enable_date;
	}

	public EnableDateResponse getResponse() {
		return mResponse;
	}

	public void setRequest(EnableDateRequest request) {
		mRequest = request;
	}

	/**
	 * Values are passed to the service exactly as set; a field never set goes through as null.
	 */
	public class EnableDateRequest extends KTCommonRequest {

		private String txtCmtrKndCd;
		private String txtCmtrUtlTrmCd;
		private String txtCmtrUtlAgeCd;

		public String getTxtCmtrKndCd() {
			return txtCmtrKndCd;
		}

		public String getTxtCmtrUtlAgeCd() {
			return txtCmtrUtlAgeCd;
		}

		public String getTxtCmtrUtlTrmCd() {
			return txtCmtrUtlTrmCd;
		}

		public void setTxtCmtrKndCd(String txtCmtrKndCd) {
			this.txtCmtrKndCd = txtCmtrKndCd;
		}

		public void setTxtCmtrUtlAgeCd(String txtCmtrUtlAgeCd) {
			this.txtCmtrUtlAgeCd = txtCmtrUtlAgeCd;
		}

		public void setTxtCmtrUtlTrmCd(String txtCmtrUtlTrmCd) {
			this.txtCmtrUtlTrmCd = txtCmtrUtlTrmCd;
		}
	}

	/**
	 * Either list stays null when its key is missing from the reply.
	 */
	public class EnableDateResponse extends KTCommonDomain {
		// 사용 시작 가능일
		@SerializedName("pass_info")
		private List<PassInfo> passInfoList;
		// 사용역 (한글/영문 코드값)
		@SerializedName("wct_info")
		private List<WctInfo> wctInfoList;

		public List<PassInfo> getPassInfoList() {
			return passInfoList;
		}

		public List<WctInfo> getWctInfoList() {
			return wctInfoList;
		}
	}
}
