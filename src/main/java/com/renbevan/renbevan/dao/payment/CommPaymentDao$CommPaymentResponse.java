package com.renbevan.renbevan.dao.payment;

import com.google.gson.annotations.SerializedName;
import com.renbevan.renbevan.domain.KTCommonDomain;

public class CommPaymentDao$CommPaymentResponse extends KTCommonDomain {
	final CommPaymentDao owner;
	
	// 계열사 패키지 결제 메인정보
	@SerializedName("main_info")
	private CommPaymentDao$CommPaymentMainInfo mainInfo;
	
	public CommPaymentDao$CommPaymentResponse(CommPaymentDao ownerParam) {
		owner = ownerParam;
	}
	
	/**
	 * No setter exists, so this stays null unless filled from outside. Check it before reading the
	 * sale fields.
	 */
	public CommPaymentDao$CommPaymentMainInfo getMainInfo() {
		return mainInfo;
	}
}
