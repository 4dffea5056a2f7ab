/*
 * Pays for a train reservation. A caller fills an RsvPaymentRequest, which adds reservation,
 * amount and member fields to the payment map it inherits, passes it to setRequest and calls
 * executeDao. executeDao sends all of it through PaymentService.payment, keeps the reply and
 * passes it to processDomain. Because the reply type extends the ticket issue response, code that
 * reads issued tickets can read a payment result unchanged. A pending flag, true by default, is
 * exposed through isPending and setPending.
 */
package com.renbevan.renbevan.dao.payment;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.dao.reservation.RsvTicketIssueDao;

import java.io.Serializable;

/**
 * 예약 결제(발권). The reply is the ticket issue reply (RsvTicketIssueDao).
 */
public class RsvPaymentDao extends KTCommonDao implements Serializable {

	/**
	 * Starts true; isPending reports true until setPending(false) is called.
	 */
	private boolean isPending = true;
	/**
	 * Read in executeDao with no null check, so setRequest must come first.
	 */
	private RsvPaymentRequest mRequest;
	private RsvPaymentResponse mResponse;

	@Override
	public int getId() {
		return R.id.dao_rsv_payment;
	}

	/**
	 * The sixteen arguments are positional and mostly Strings. hidRsvChgNo, declared after
	 * jobSqNo2, is passed last before the payment map, after hiduserYn through hidTeleNo.
	 */
	@Override
	protected void executeDao() {
		// The payment map comes from the PaymentRequest given to setPaymentRequest.
		mResponse = getRestAdapterBuilder().build().create(PaymentService.class).payment(mRequest.getDevice(), mRequest.getVersion(),
				mRequest.getKey(), mRequest.getHidPnrNo(), mRequest.getHidTotNewStlAmt(), mRequest.getHidChgMcrSec(), mRequest.getWctNo(),
				mRequest.getJobSqNo1(), mRequest.getJobSqNo2(), mRequest.getHiduserYn(), mRequest.getHidName(), mRequest.getHidMbCrdNo(),
				mRequest.getHidPwd(), mRequest.getHidTeleNo(), mRequest.getHidRsvChgNo(), mRequest.getPaymentMap());
		// Skipped if payment throws, which leaves any earlier mResponse in place.
		processDomain(mResponse);
	}

	/**
	 * Overrides the inherited answer with this instance's flag.
	 */
	@Override
	public boolean isPending() {
		return isPending;
	}

	public void setPending(boolean isPending) {
		this.isPending = isPending;
	}

	//region Getter, Setter
	public RsvPaymentResponse getResponse() {
		return mResponse;
	}

	public void setRequest(RsvPaymentRequest paramReq) {
		mRequest = paramReq;
	}
	//endregion

	/**
	 * The member fields are kept here and sent as their own form fields, not through the payment
	 * map.
	 */
	public class RsvPaymentRequest extends PaymentRequest {
		// 예약번호
		private String hidPnrNo;
		// 총 결제금액
		private String hidTotNewStlAmt;
		private String hidChgMcrSec;
		private String wctNo;
		private String jobSqNo1;
		private String jobSqNo2;
		private String hidRsvChgNo;
		private String hiduserYn;
		private String hidName;
		private String hidMbCrdNo;
		private String hidPwd;
		private String hidTeleNo;

		public String getHidChgMcrSec() {
			return hidChgMcrSec;
		}

		public String getHidMbCrdNo() {
			return hidMbCrdNo;
		}

		public String getHidName() {
			return hidName;
		}

		public String getHidPnrNo() {
			return hidPnrNo;
		}

		public String getHidPwd() {
			return hidPwd;
		}

		public String getHidRsvChgNo() {
			return hidRsvChgNo;
		}

		public String getHidTeleNo() {
			return hidTeleNo;
		}

		public String getHidTotNewStlAmt() {
			return hidTotNewStlAmt;
		}

		public String getHiduserYn() {
			return hiduserYn;
		}

		public String getJobSqNo1() {
			return jobSqNo1;
		}

		public String getJobSqNo2() {
			return jobSqNo2;
		}

		public String getWctNo() {
			return wctNo;
		}

		public void setHidChgMcrSec(String hidChgMcrSec) {
			this.hidChgMcrSec = hidChgMcrSec;
		}

		/**
		 * Overrides the superclass setter, so a value set through a PaymentRequest reference lands
		 * in this field, which executeDao sends.
		 */
		@Override
		public void setHidMbCrdNo(String hidMbCrdNo) {
			this.hidMbCrdNo = hidMbCrdNo;
		}

		/**
		 * Same dispatch as setHidMbCrdNo. The overrides of setHidPwd, setHidTeleNo and
		 * setHiduserYn below follow the same rule.
		 */
		@Override
		public void setHidName(String hidName) {
			this.hidName = hidName;
		}

		public void setHidPnrNo(String hidPnrNo) {
			this.hidPnrNo = hidPnrNo;
		}

		@Override
		public void setHidPwd(String hidPwd) {
			this.hidPwd = hidPwd;
		}

		public void setHidRsvChgNo(String hidRsvChgNo) {
			this.hidRsvChgNo = hidRsvChgNo;
		}

		@Override
		public void setHidTeleNo(String hidTeleNo) {
			this.hidTeleNo = hidTeleNo;
		}

		public void setHidTotNewStlAmt(String hidTotNewStlAmt) {
			this.hidTotNewStlAmt = hidTotNewStlAmt;
		}

		@Override
		public void setHiduserYn(String hiduserYn) {
			this.hiduserYn = hiduserYn;
		}

		public void setJobSqNo1(String jobSqNo1) {
			this.jobSqNo1 = jobSqNo1;
		}

		public void setJobSqNo2(String jobSqNo2) {
			this.jobSqNo2 = jobSqNo2;
		}

		public void setWctNo(String wctNo) {
			this.wctNo = wctNo;
		}
	}

	/**
	 * A payment answers what a ticket issue answers; TicketInfos and TkCouponInfo are
	 * RsvTicketIssueDao's.
	 */
	public class RsvPaymentResponse extends RsvTicketIssueDao.RsvTicketIssueResponse {
	}
}
