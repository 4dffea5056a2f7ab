package com.renbevan.renbevan.dao.payment;

import java.util.Map;

public class CommPaymentDao$CommPaymentRequest extends PaymentRequest {
	
	final CommPaymentDao owner;
	
	// 결제금액
	private String hidPayAmount;
	
	// 계열사 결제시 서버로 전송해야될 Map 데이터.
	private Map<String, String> commPaymentMap;
	
	public CommPaymentDao$CommPaymentRequest(CommPaymentDao ownerParam) {
		owner = ownerParam;
	}
	
	public String getHidPayAmount() {
		return hidPayAmount;
	}
	
	public void setHidPayAmount(String PayAmount) {
		hidPayAmount = PayAmount;
	}
	
	public Map<String, String> getCommPaymentMap() {
		return commPaymentMap;
	}
	
	/**
	 * The map is stored by reference, not copied, so later changes by the caller are sent with the
	 * request.
	 */
	public void setCommPaymentMap(Map<String, String> map) {
		commPaymentMap = map;
	}
}
