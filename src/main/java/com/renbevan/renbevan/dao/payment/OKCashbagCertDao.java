package com.renbevan.renbevan.dao.payment;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;

public class OKCashbagCertDao extends KTCommonDao {
	
	private OKCashbagCertDao$OKCashbagCertRequest mRequest;
	private OKCashbagCertDao$OKCashbagCertResponse mResponse;
	
	@Override
	public int getId() {
		return R.id.dao_certify_okcashbag;
	}
	
	@Override
	protected void executeDao() {
		// Only cpNo goes beyond device, version and key. mRequest is dereferenced, so setRequest
		// must come first.
		mResponse = getRestAdapterBuilder().build().create(PaymentService.class).certifyOKCashbag(mRequest.getDevice(), mRequest.getVersion(),
				mRequest.getKey(), mRequest.getCpNo());
		processDomain(mResponse);
	}
	
	public void setRequest(OKCashbagCertDao$OKCashbagCertRequest paramReq) {
		mRequest = paramReq;
	}
}
