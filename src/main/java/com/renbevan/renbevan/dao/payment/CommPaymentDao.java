package com.renbevan.renbevan.dao.payment;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;

import java.io.Serializable;

public class CommPaymentDao extends KTCommonDao implements Serializable{
	
	private CommPaymentDao$CommPaymentRequest mRequest;
	private CommPaymentDao$CommPaymentResponse mResponse;
	
	@Override
	public int getId() {
		return R.id.dao_comm_payment;
	}

	@Override
	protected void executeDao() {
		// mRequest is dereferenced, so setRequest must run first. commPaymentMap and the inherited
		// payment map go out in the same call, so both must be filled beforehand.
		mResponse = getRestAdapterBuilder().build().create(PaymentService.class).commPayment(mRequest.getDevice(), mRequest.getVersion(),
				mRequest.getKey(), mRequest.getHidPayAmount(), mRequest.getCommPaymentMap(), mRequest.getPaymentMap());
		processDomain(mResponse);
	}

	//region Getter, Setter
	public CommPaymentDao$CommPaymentResponse getResponse() {
		return mResponse;
	}
	
	public void setRequest(CommPaymentDao$CommPaymentRequest paramReq) { 
		mRequest = paramReq;
	}
	//endregion
}
