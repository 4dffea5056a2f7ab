/*
 * Sends a cart (combined reservation) payment through PaymentService and keeps the reply. A caller
 * stores a CartPaymentRequest with setRequest. executeDao then builds a REST adapter and passes
 * the request's device, version, key, cart lists, amount and payment map to cartPayment. It stores
 * the result in mResponse and hands it to processDomain, and getResponse reads it afterwards. The
 * request must be set before executeDao runs, since its getters are called without a null check.
 */
package com.renbevan.renbevan.dao.payment;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.domain.KTCommonDomain;

import java.io.Serializable;

public class CartPaymentDao extends KTCommonDao implements Serializable{
	
	private CartPaymentRequest mRequest;
	private CartPaymentResponse mResponse;
	
	@Override
	public int getId() {
		// Identifier this DAO reports through getId, taken from the R resource ids.
		return R.id.dao_cart_payment;
	}

	@Override
	protected void executeDao() {
		// getPaymentMap reads the map of the request linked through
		// PaymentRequest.setPaymentRequest, so that link must also be made on mRequest before this
		// call.
		mResponse = getRestAdapterBuilder().build().create(PaymentService.class).cartPayment(mRequest.getDevice(), mRequest.getVersion(),
				mRequest.getKey(), mRequest.getCart_ItemSqno(), mRequest.getCart_PnrNo(), mRequest.getCart_VrRsvNo(),
				mRequest.getCart_RcvdAmt(), mRequest.getCart_LumpStlTgtNo(), mRequest.getPaymentMap());
		// The reply is assigned before processDomain runs, so getResponse can return it once
		// processDomain has handled it.
		processDomain(mResponse);
	}
	
	//region Getter, Setter
	public CartPaymentRequest getRequest() {
		return mRequest;
	}

	public CartPaymentResponse getResponse() {
		return mResponse;
	}
	
	public void setRequest(CartPaymentRequest paramReq) {
		mRequest = paramReq;
	}
	//endregion

	public class CartPaymentRequest extends PaymentRequest {
		// 통합예약 장바구니 일련번호 목록 (0;1;2;…)
		private String cart_ItemSqno;

		// 일반승차권 예역번호 목록 (01234;56789;W9334;…)
		private String cart_PnrNo;

		// ＫＴＸ승차권 예역번호목록 (02345;98765;X9334;…)
		private String cart_VrRsvNo;

		// 패키지 결제금액
		private String cart_RcvdAmt;

		// 일괄결제 대상번호
		private String cart_LumpStlTgtNo;

		public String getCart_ItemSqno() {
			return cart_ItemSqno;
		}

		public void setCart_ItemSqno(String ItemSqno) {
			cart_ItemSqno = ItemSqno;
		}

		public String getCart_PnrNo() {
			return cart_PnrNo;
		}

		public void setCart_PnrNo(String PnrNo) {
			cart_PnrNo = PnrNo;
		}

		public String getCart_VrRsvNo() {
			return cart_VrRsvNo;
		}

		public void setCart_VrRsvNo(String VrRsvNo) {
			cart_VrRsvNo = VrRsvNo;
		}

		public String getCart_RcvdAmt() {
			return cart_RcvdAmt;
		}

		public void setCart_RcvdAmt(String RcvdAmt) {
			cart_RcvdAmt = RcvdAmt;
		}

		public String getCart_LumpStlTgtNo() {
			return cart_LumpStlTgtNo;
		}

		public void setCart_LumpStlTgtNo(String LumpStlTgtNo) {
			cart_LumpStlTgtNo = LumpStlTgtNo;
		}

		public boolean isContainsGeneralTicket() {
			// 일반승차권 예역번호목록에서 예약번호가 존재하는지 여부
			String pnrNo = getCart_PnrNo() != null ? getCart_PnrNo() : "";
			// Separators are stripped before measuring, so a list of only ';' counts as empty:
			// "01234;56789" gives length 10 and true, ";;" gives 0 and false, and null becomes ""
			// and gives false.
			int cLength = pnrNo.replace(";", "").length();
			if (cLength > 0) {
				return true;
			}
			return false;
		}
	}

	public class CartPaymentResponse extends KTCommonDomain {
	}
}
