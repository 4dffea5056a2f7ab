/*
 * Reuses RsvCancelDao's request, response and executeDao flow. It replaces only the endpoint,
 * through send, and the id that getId returns.
 */
package com.renbevan.renbevan.dao.reservation;

import com.renbevan.renbevan.R;

/**
 * 예약 취소 확인 (RsvCancelDao와 같은 요청을 ReservationCancelChk로 보낸다)
 * @see RsvCancelDao
 */
public class RsvCancelCheckDao extends RsvCancelDao {

	@Override
	public int getId() {
		return R.id.dao_rsv_cancel_check;
	}

	@Override
	protected RsvCancelResponse send(ReservationService service, RsvCancelRequest request) {
		return service.reservationCancelCheck(request.getDevice(), request.getVersion(), request.getKey(),
				request.getTxtPnrNo(), request.getTxtJrnySqno(), request.getTxtJrnyCnt(), request.getHidRsvChgNo());
	}

	/**
	 * Adds nothing, so a plain RsvCancelRequest passed to setRequest works equally well.
	 */
	public class RsvCancelCheckRequest extends RsvCancelRequest {
	}

	public class RsvCancelCheckResponse extends RsvCancelResponse {
	}
}
