/*
 * Requests an OK Cashbag certification through PaymentService.certifyOKCashbag. setRequest stores
 * an OKCashbagCertRequest, and executeDao then sends its device, version, key and cpNo and passes
 * the reply to processDomain.
 */
package com.renbevan.renbevan.dao.payment;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.dao.KTCommonRequest;
import com.renbevan.renbevan.domain.KTCommonDomain;

public class OKCashbagCertDao extends KTCommonDao {
	
	private OKCashbagCertRequest mRequest;
	private OKCashbagCertResponse mResponse;
	
	@Override
	public int getId() {
		return R.id.dao_certify_okcashbag;
	}
	
	@Override
	protected void executeDao() {
		mResponse = getRestAdapterBuilder().build().create(PaymentService.class).certifyOKCashbag(mRequest.getDevice(), mRequest.getVersion(),
				mRequest.getKey(), mRequest.getCpNo());
		processDomain(mResponse);
	}
	
	public void setRequest(OKCashbagCertRequest paramReq) {
		mRequest = paramReq;
	}

	// 오케이캐쉬백 인증번호 요청
	public class OKCashbagCertRequest extends KTCommonRequest {
		/**
		 * The only value sent beyond the common device, version and key fields.
		 */
		private String cpNo;

		public String getCpNo() {
			return cpNo;
		}

		public void setCpNo(String pNo) {
			cpNo = pNo;
		}
	}

	public class OKCashbagCertResponse extends KTCommonDomain {
	}
}
