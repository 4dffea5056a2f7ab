/*
 * Sends a payment for an affiliate package through PaymentService and reads the main sale info
 * from the reply. After setRequest stores a CommPaymentRequest, executeDao passes the device,
 * version, key, pay amount, the affiliate map and the shared payment map to commPayment. It keeps
 * the result in mResponse and runs processDomain on it. CommPaymentResponse carries a
 * CommPaymentMainInfo that Gson fills from the "main_info" JSON object.
 */
package com.renbevan.renbevan.dao.payment;

import com.google.gson.annotations.SerializedName;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.domain.KTCommonDomain;

import java.io.Serializable;
import java.util.Map;

public class CommPaymentDao extends KTCommonDao implements Serializable{
	
	private CommPaymentRequest mRequest;
	private CommPaymentResponse mResponse;
	
	@Override
	public int getId() {
		return R.id.dao_comm_payment;
	}

	@Override
	protected void executeDao() {
		// Two maps go out: commPaymentMap holds affiliate fields exactly as the caller set them,
		// and getPaymentMap holds the indexed hid* entries of the request linked through
		// setPaymentRequest.
		mResponse = getRestAdapterBuilder().build().create(PaymentService.class).commPayment(mRequest.getDevice(), mRequest.getVersion(),
				mRequest.getKey(), mRequest.getHidPayAmount(), mRequest.getCommPaymentMap(), mRequest.getPaymentMap());
		processDomain(mResponse);
	}

	//region Getter, Setter
	public CommPaymentResponse getResponse() {
		return mResponse;
	}
	
	public void setRequest(CommPaymentRequest paramReq) { 
		mRequest = paramReq;
	}
	//endregion

	public class CommPaymentRequest extends PaymentRequest {
		// 결제금액
		private String hidPayAmount;

		// 계열사 결제시 서버로 전송해야될 Map 데이터.
		private Map<String, String> commPaymentMap;

		public String getHidPayAmount() {
			return hidPayAmount;
		}

		public void setHidPayAmount(String PayAmount) {
			hidPayAmount = PayAmount;
		}

		public Map<String, String> getCommPaymentMap() {
			return commPaymentMap;
		}

		public void setCommPaymentMap(Map<String, String> map) {
			commPaymentMap = map;
		}
	}

	public class CommPaymentResponse extends KTCommonDomain {
		// 계열사 패키지 결제 메인정보
		@SerializedName("main_info")
		private CommPaymentMainInfo mainInfo;

		public CommPaymentMainInfo getMainInfo() {
			return mainInfo;
		}
	}

	/**
	 * 계열사 패키지 결제 메인정보 (static: PassPaymentDao's main info extends it)
	 */
	public static class CommPaymentMainInfo {
		// 승차권 반환 비밀번호
		@SerializedName("h_tk_ret_pwd")
		private String h_tk_ret_pwd;

		// 판매 창구번호
		@SerializedName("h_sale_wct_no")
		private String h_sale_wct_no;

		// 판매일자 년4자리, 월2자리, 일2자리
		@SerializedName("h_sale_dd")
		private String h_sale_dd;

		// 판매 일련번호
		@SerializedName("h_sale_sqno")
		private String h_sale_sqno;

		/**
		 * Getters only, with no setters: the four values are filled by Gson from the JSON keys
		 * named in their SerializedName annotations.
		 */
		public String getH_tk_ret_pwd() {
			return h_tk_ret_pwd;
		}

		public String getH_sale_wct_no() {
			return h_sale_wct_no;
		}

		public String getH_sale_dd() {
			return h_sale_dd;
		}

		public String getH_sale_sqno() {
			return h_sale_sqno;
		}
	}
}
