/*
 * Keeps PointInquiryDao's request, reply, pending flag and executeDao, and changes only the id and
 * the endpoint that send calls.
 */
package com.renbevan.renbevan.dao.payment;

import com.renbevan.renbevan.R;

/**
 * 회원 포인트 조회 (슬라이드 메뉴): PointInquiryDao의 요청을 MyXPointView로 보낸다 (h_renbevan_point)
 * @see PointInquiryDao
 */
public class RenbevanPointInquiryDao extends PointInquiryDao {

	@Override
	public int getId() {
		return R.id.dao_renbevan_point_inquiry;
	}

	@Override
	protected PointInquiryResponse send(PaymentService service, PointInquiryRequest request) {
		return service.getRenbevanPoint(request.getDevice(), request.getVersion(), request.getKey(), request.getInpDvCd(),
				request.getPointDvCd(), request.getXpointNo(), request.getXpointPwd(), request.getStlCrdValidTrm());
	}

	/**
	 * These two subclasses add no members. send still takes and returns the parent types.
	 */
	public class RenbevanPointInquiryRequest extends PointInquiryRequest {
	}

	public class RenbevanPointInquiryResponse extends PointInquiryResponse {
	}
}
