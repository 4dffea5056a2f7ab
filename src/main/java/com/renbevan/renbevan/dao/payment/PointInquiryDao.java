/*
 * Looks up point balances. executeDao builds a PaymentService, hands it and the request to send,
 * and then stores and processes what send returns. send is the one step a subclass replaces to
 * call another endpoint with the same request and reply types. isPending reports a flag that
 * starts true and can be changed with setPending.
 */
package com.renbevan.renbevan.dao.payment;

import com.google.gson.annotations.SerializedName;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.dao.KTCommonRequest;
import com.renbevan.renbevan.domain.KTCommonDomain;

/**
 * 포인트 조회 (1 한국철도공사 2 우리모아 3 시티카드 4 오케이캐쉬백)
 */
public class PointInquiryDao extends KTCommonDao {

	/**
	 * Starts true, so isPending answers true until setPending(false) is called.
	 */
	private boolean isPending = true;
	/**
	 * Read in executeDao with no null check; setRequest must come first.
	 */
	private PointInquiryRequest mRequest;
	private PointInquiryResponse mResponse;

	@Override
	public int getId() {
		return R.id.dao_point_inquiry;
	}

	@Override
	protected void executeDao() {
		// Calling through send, not getPoint directly, lets RenbevanPointInquiryDao reuse this
		// executeDao unchanged.
		mResponse = send(getRestAdapterBuilder().build().create(PaymentService.class), mRequest);
		processDomain(mResponse);
	}

	/**
	 * XPointView; RenbevanPointInquiryDao sends the same request to MyXPointView.
	 */
	protected PointInquiryResponse send(PaymentService service, PointInquiryRequest request) {
		// The eight values are positional: the three common ones, inpDvCd and pointDvCd, then
		// xpointNo, xpointPwd and stlCrdValidTrm.
		return service.getPoint(request.getDevice(), request.getVersion(), request.getKey(), request.getInpDvCd(),
				request.getPointDvCd(), request.getXpointNo(), request.getXpointPwd(), request.getStlCrdValidTrm());
	}

	/**
	 * Overrides the inherited answer with this instance's flag.
	 */
	@Override
	public boolean isPending() {
		return isPending;
	}

	public void setPending(boolean bPending) {
		isPending = bPending;
	}

	public PointInquiryResponse getResponse() {
		return mResponse;
	}

	public void setRequest(PointInquiryRequest paramReq) {
		mRequest = paramReq;
	}

	public class PointInquiryRequest extends KTCommonRequest {
		// 입력구분
		private String inpDvCd;
		// 포인트구분코드
		private String pointDvCd;
		private String xpointNo;
		private String xpointPwd;
		// 유효기간 (yyyyMM)
		private String stlCrdValidTrm;

		public String getInpDvCd() {
			return inpDvCd;
		}

		public String getPointDvCd() {
			return pointDvCd;
		}

		public String getStlCrdValidTrm() {
			return stlCrdValidTrm;
		}

		public String getXpointNo() {
			return xpointNo;
		}

		public String getXpointPwd() {
			return xpointPwd;
		}

		public void setInpDvCd(String inpDvCd) {
			this.inpDvCd = inpDvCd;
		}

		public void setPointDvCd(String pointDvCd) {
			this.pointDvCd = pointDvCd;
		}

		public void setStlCrdValidTrm(String stlCrdValidTrm) {
			this.stlCrdValidTrm = stlCrdValidTrm;
		}

		public void setXpointNo(String xpointNo) {
			this.xpointNo = xpointNo;
		}

		public void setXpointPwd(String xpointPwd) {
			this.xpointPwd = xpointPwd;
		}
	}

	/**
	 * Every balance stays the String received; a missing key leaves its field null.
	 */
	public class PointInquiryResponse extends KTCommonDomain {
		// 포인트
		@SerializedName("h_point")
		private String hPoint;
		// 사용가능 포인트
		@SerializedName("h_avl_point")
		private String availablePoint;
		// 한국철도공사 포인트
		@SerializedName("h_renbevan_point")
		private String renbevanPoint;
		// 레일플러스 포인트
		@SerializedName("h_railplus_point")
		private String railPlusPoint;

		public String getAvailablePoint() {
			return availablePoint;
		}

		/**
		 * The getter is named gethPoint, after the field hPoint; callers must use that exact
		 * spelling.
		 */
		public String gethPoint() {
			return hPoint;
		}

		public String getRailPlusPoint() {
			return railPlusPoint;
		}

		public String getRenbevanPoint() {
			return renbevanPoint;
		}
	}
}
