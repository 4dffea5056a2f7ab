/*
 * Pays for a reserved pass. The caller fills a PassPaymentRequest, which inherits the general
 * payment map from its superclass and adds the amount, the companion fields, hidWctNo and the pass
 * payment map, then calls setRequest and executeDao. executeDao sends everything through
 * PaymentService.passPayment, stores the reply and passes it to processDomain. getResponse returns
 * that reply, whose main info reuses CommPaymentDao's sale info type.
 */
package com.renbevan.renbevan.dao.payment;

import com.google.gson.annotations.SerializedName;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.domain.KTCommonDomain;

import java.io.Serializable;
import java.util.Map;

/**
 * 패스 결제: the twin of CommPaymentDao for passes, with the paid price and the companion fields.
 */
public class PassPaymentDao extends KTCommonDao implements Serializable {

	/**
	 * Read in executeDao with no null check, so setRequest must be called first.
	 */
	private PassPaymentRequest mRequest;
	private PassPaymentResponse mResponse;

	/**
	 * The id this DAO reports through getId.
	 */
	@Override
	public int getId() {
		return R.id.dao_pass_payment;
	}

	@Override
	protected void executeDao() {
		// passPaymentMap (the reservation's main info) and the payment map go out in the same call.
		mResponse = getRestAdapterBuilder().build().create(PaymentService.class).passPayment(mRequest.getDevice(), mRequest.getVersion(),
				mRequest.getKey(), mRequest.getHidPayAmount(), mRequest.getH_rcvd_prc(), mRequest.getH_compa_nm(), mRequest.getH_compa_birth(),
				mRequest.getH_compa_sex_dv_cd(), mRequest.getHidWctNo(), mRequest.getPassPaymentMap(), mRequest.getPaymentMap());
		// Reached only after passPayment returns. If the call throws, this line is skipped and
		// mResponse keeps its earlier value.
		processDomain(mResponse);
	}

	//region Getter, Setter
	public PassPaymentResponse getResponse() {
		return mResponse;
	}

	public void setRequest(PassPaymentRequest paramReq) {
		mRequest = paramReq;
	}
	//endregion

	public class PassPaymentRequest extends PaymentRequest {
		// 결제금액
		private String hidPayAmount;
		// 받은 금액
		private String h_rcvd_prc;
		// 동행자 이름, 생년월일, 성별
		private String h_compa_nm;
		private String h_compa_birth;
		private String h_compa_sex_dv_cd;
		/**
		 * Sent as its own query value, apart from both maps.
		 */
		private String hidWctNo;

		// 패스 결제시 서버로 전송해야될 Map 데이터.
		private Map<String, String> passPaymentMap;

		public String getH_compa_birth() {
			return h_compa_birth;
		}

		public String getH_compa_nm() {
			return h_compa_nm;
		}

		public String getH_compa_sex_dv_cd() {
			return h_compa_sex_dv_cd;
		}

		public String getH_rcvd_prc() {
			return h_rcvd_prc;
		}

		public String getHidPayAmount() {
			return hidPayAmount;
		}

		public String getHidWctNo() {
			return hidWctNo;
		}

		/**
		 * Returns the held map itself, so entries a caller adds afterwards are part of what
		 * executeDao sends.
		 */
		public Map<String, String> getPassPaymentMap() {
			return passPaymentMap;
		}

		public void setH_compa_birth(String h_compa_birth) {
			this.h_compa_birth = h_compa_birth;
		}

		public void setH_compa_nm(String h_compa_nm) {
			this.h_compa_nm = h_compa_nm;
		}

		public void setH_compa_sex_dv_cd(String h_compa_sex_dv_cd) {
			this.h_compa_sex_dv_cd = h_compa_sex_dv_cd;
		}

		public void setH_rcvd_prc(String h_rcvd_prc) {
			this.h_rcvd_prc = h_rcvd_prc;
		}

		public void setHidPayAmount(String hidPayAmount) {
			this.hidPayAmount = hidPayAmount;
		}

		public void setHidWctNo(String hidWctNo) {
			this.hidWctNo = hidWctNo;
		}

		/**
		 * Keeps the given reference, not a copy. Changing that map before executeDao changes what
		 * is sent.
		 */
		public void setPassPaymentMap(Map<String, String> map) {
			passPaymentMap = map;
		}
	}

	/**
	 * mainInfo is null when the reply has no main_info key.
	 */
	public class PassPaymentResponse extends KTCommonDomain {
		@SerializedName("main_info")
		private PassPaymentMainInfo mainInfo;

		public PassPaymentMainInfo getMainInfo() {
			return mainInfo;
		}
	}

	/**
	 * The same sale info as a package payment's.
	 */
	public class PassPaymentMainInfo extends CommPaymentDao.CommPaymentMainInfo {
	}
}
