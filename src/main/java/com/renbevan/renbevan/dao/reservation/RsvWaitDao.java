/*
 * Applies for a waiting-list place on a reservation. setRequest provides the PNR number, the
 * class-change and SMS flags, and txtCpNo. executeDao sends these, with device, version and key,
 * through ReservationService.rsvWait and hands the result to processDomain. The response adds
 * nothing to KTCommonDomain, so callers read only its common fields. The request must be set
 * before executeDao.
 */
package com.renbevan.renbevan.dao.reservation;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.dao.KTCommonRequest;
import com.renbevan.renbevan.domain.KTCommonDomain;

/**
 * 예약대기 신청
 */
public class RsvWaitDao extends KTCommonDao {

	private RsvWaitRequest mRequest;
	private RsvWaitResponse mResponse;

	@Override
	protected void executeDao() {
		// The two flags and txtCpNo are forwarded without checks, so their format is up to whoever
		// fills the request.
		mResponse = getRestAdapterBuilder().build().create(ReservationService.class).rsvWait(
				mRequest.getDevice(), mRequest.getVersion(), mRequest.getKey(),
				mRequest.getTxtPnrNo(), mRequest.getTxtPsrmClChgFlg(), mRequest.getTxtSmsSndFlg(), mRequest.getTxtCpNo());

		processDomain(mResponse);
	}

	@Override
	public int getId() {
		return R.id.dao_rsv_wait;
	}

	public RsvWaitResponse getResponse() {
		return mResponse;
	}

	public void setRequest(RsvWaitRequest request) {
		mRequest = request;
	}

	public class RsvWaitRequest extends KTCommonRequest {

		private String txtPnrNo;
		// 좌석등급 변경 여부
		private String txtPsrmClChgFlg;
		// SMS 발송 여부
		private String txtSmsSndFlg;
		/**
		 * Sent last in the rsvWait call, right after the SMS flag.
		 */
		private String txtCpNo;

		public String getTxtCpNo() {
			return txtCpNo;
		}

		public String getTxtPnrNo() {
			return txtPnrNo;
		}

		public String getTxtPsrmClChgFlg() {
			return txtPsrmClChgFlg;
		}

		public String getTxtSmsSndFlg() {
			return txtSmsSndFlg;
		}

		public void setTxtCpNo(String txtCpNo) {
			this.txtCpNo = txtCpNo;
		}

		public void setTxtPnrNo(String txtPnrNo) {
			this.txtPnrNo = txtPnrNo;
		}

		public void setTxtPsrmClChgFlg(String txtPsrmClChgFlg) {
			this.txtPsrmClChgFlg = txtPsrmClChgFlg;
		}

		public void setTxtSmsSndFlg(String txtSmsSndFlg) {
			this.txtSmsSndFlg = txtSmsSndFlg;
		}
	}

	public class RsvWaitResponse extends KTCommonDomain {
	}
}
