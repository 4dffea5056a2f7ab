package com.renbevan.renbevan.dao.payment;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;

import java.io.Serializable;

/**
 * Requires setRequest before execution. The cart fields, the payment map and device, version and
 * key all come from the one request object.
 */
public class CartPaymentDao extends KTCommonDao implements Serializable{
	
	private CartPaymentDao$CartPaymentRequest mRequest;
	private CartPaymentDao$CartPaymentResponse mResponse;
	
	@Override
	public int getId() {
		return R.id.dao_cart_payment;
	}

	@Override
	protected void executeDao() {
		// The call dereferences mRequest, so a missing request throws NullPointerException.
		// mResponse is assigned before processDomain, so getResponse returns it even if that step
		// throws.
		mResponse = getRestAdapterBuilder().build().create(PaymentService.class).cartPayment(mRequest.getDevice(), mRequest.getVersion(),
				mRequest.getKey(), mRequest.getCart_ItemSqno(), mRequest.getCart_PnrNo(), mRequest.getCart_VrRsvNo(),
				mRequest.getCart_RcvdAmt(), mRequest.getCart_LumpStlTgtNo(), mRequest.getPaymentMap());
		processDomain(mResponse);
	}
	
	//region Getter, Setter
	public CartPaymentDao$CartPaymentRequest getRequest() {
		return mRequest;
	}

	public CartPaymentDao$CartPaymentResponse getResponse() {
		return mResponse;
	}
	
	public void setRequest(CartPaymentDao$CartPaymentRequest paramReq) {
		mRequest = paramReq;
	}
	//endregion
}
