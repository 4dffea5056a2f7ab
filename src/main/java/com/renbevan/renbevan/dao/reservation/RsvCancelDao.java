/*
 * Cancels a reservation. setRequest stores the PNR number, journey sequence, journey count and
 * change number. executeDao builds a ReservationService proxy, delegates the call to send, then
 * hands the result to processDomain. send is the override point: RsvCancelCheckDao replaces it to
 * reach the check endpoint while keeping this request and response type. setRequest must come
 * before executeDao.
 */
package com.renbevan.renbevan.dao.reservation;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.dao.KTCommonRequest;
import com.renbevan.renbevan.domain.KTCommonDomain;

/**
 * 예약 취소
 */
public class RsvCancelDao extends KTCommonDao {

	private RsvCancelRequest mRequest;
	private RsvCancelResponse mResponse;

	@Override
	protected void executeDao() {
		// Calling through send rather than calling reservationCancel directly lets the subclass
		// switch endpoints without copying this method.
		mResponse = send(getRestAdapterBuilder().build().create(ReservationService.class), mRequest);

		processDomain(mResponse);
	}

	/**
	 * ReservationCancel; RsvCancelCheckDao sends the same request to ReservationCancelChk.
	 */
	protected RsvCancelResponse send(ReservationService service, RsvCancelRequest request) {
		// Device, version and key come from KTCommonRequest. The four cancel fields follow in the
		// order the service method declares them.
		return service.reservationCancel(request.getDevice(), request.getVersion(), request.getKey(),
				request.getTxtPnrNo(), request.getTxtJrnySqno(), request.getTxtJrnyCnt(), request.getHidRsvChgNo());
	}

	@Override
	public int getId() {
		return R.id.dao_rsv_cancel;
	}

	public RsvCancelResponse getResponse() {
		return mResponse;
	}

	public void setRequest(RsvCancelRequest request) {
		mRequest = request;
	}

	public class RsvCancelRequest extends KTCommonRequest {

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

	/**
	 * Declares no fields of its own, so only what KTCommonDomain maps is available after the call.
	 */
	public class RsvCancelResponse extends KTCommonDomain {
	}
}
