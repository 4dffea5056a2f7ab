package com.renbevan.renbevan.dao.reservation;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.dao.KTCommonRequest;
import com.renbevan.renbevan.domain.KTCommonDomain;

/**
 * 예약 취소 확인 (RsvCancelDao와 같은 요청을 ReservationCancelChk로 보낸다)
 */
public class RsvCancelCheckDao extends KTCommonDao {

	private RsvCancelCheckRequest mRequest;
	private RsvCancelCheckResponse mResponse;

	@Override
	protected void executeDao() {
		mResponse = getRestAdapterBuilder().build().create(ReservationService.class).reservationCancelCheck(
				mRequest.getDevice(), mRequest.getVersion(), mRequest.getKey(),
				mRequest.getTxtPnrNo(), mRequest.getTxtJrnySqno(), mRequest.getTxtJrnyCnt(), mRequest.getHidRsvChgNo());

		processDomain(mResponse);
	}

	@Override
	public int getId() {
		return R.id.dao_rsv_cancel_check;
	}

	public RsvCancelCheckResponse getResponse() {
		return mResponse;
	}

	public void setRequest(RsvCancelCheckRequest request) {
		mRequest = request;
	}

	public class RsvCancelCheckRequest extends KTCommonRequest {

		private String txtPnrNo;
		private String txtJrnySqno;
		private String txtJrnyCnt;
		private String hidRsvChgNo;

		public String getHidRsvChgNo() {
			return hidRsvChgNo;
		}

		public String getTxtJrnyCnt() {
			return txtJrnyCnt;
		}

		public String getTxtJrnySqno() {
			return txtJrnySqno;
		}

		public String getTxtPnrNo() {
			return txtPnrNo;
		}

		public void setHidRsvChgNo(String hidRsvChgNo) {
			this.hidRsvChgNo = hidRsvChgNo;
		}

		public void setTxtJrnyCnt(String txtJrnyCnt) {
			this.txtJrnyCnt = txtJrnyCnt;
		}

		public void setTxtJrnySqno(String txtJrnySqno) {
			this.txtJrnySqno = txtJrnySqno;
		}

		public void setTxtPnrNo(String txtPnrNo) {
			this.txtPnrNo = txtPnrNo;
		}
	}

	public class RsvCancelCheckResponse extends KTCommonDomain {
	}
}
