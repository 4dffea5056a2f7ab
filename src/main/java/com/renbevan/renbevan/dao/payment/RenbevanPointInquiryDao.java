package com.renbevan.renbevan.dao.payment;

import com.google.gson.annotations.SerializedName;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.dao.KTCommonRequest;
import com.renbevan.renbevan.domain.KTCommonDomain;

/**
 * 회원 포인트 조회 (슬라이드 메뉴): PointInquiryDao와 같은 모양
 */
public class RenbevanPointInquiryDao extends KTCommonDao {

	private boolean isPending = true;
	private RenbevanPointInquiryRequest mRequest;
	private RenbevanPointInquiryResponse mResponse;

	@Override
	public int getId() {
		return R.id.dao_renbevan_point_inquiry;
	}

	@Override
	protected void executeDao() {
		mResponse = getRestAdapterBuilder().build().create(PaymentService.class).getRenbevanPoint(mRequest.getDevice(), mRequest.getVersion(),
				mRequest.getKey(), mRequest.getInpDvCd(), mRequest.getPointDvCd(), mRequest.getXpointNo(), mRequest.getXpointPwd(),
				mRequest.getStlCrdValidTrm());
		processDomain(mResponse);
	}

	@Override
	public boolean isPending() {
		return isPending;
	}

	public void isPending(boolean bPending) {
		isPending = bPending;
	}

	public RenbevanPointInquiryResponse getResponse() {
		return mResponse;
	}

	public void setRequest(RenbevanPointInquiryRequest paramReq) {
		mRequest = paramReq;
	}

	public class RenbevanPointInquiryRequest extends KTCommonRequest {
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

	public class RenbevanPointInquiryResponse extends KTCommonDomain {
		// 한국철도공사 포인트
		@SerializedName("h_renbevan_point")
		private String renbevanPoint;

		public String getRenbevanPoint() {
			return renbevanPoint;
		}
	}
}
