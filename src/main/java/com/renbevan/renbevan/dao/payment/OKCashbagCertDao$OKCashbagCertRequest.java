package com.renbevan.renbevan.dao.payment;

import com.renbevan.renbevan.dao.KTCommonRequest;

// 오케이캐쉬백 인증번호 요청
public class OKCashbagCertDao$OKCashbagCertRequest extends KTCommonRequest {
	
	final OKCashbagCertDao owner;
	
	private String cpNo;
	
	public OKCashbagCertDao$OKCashbagCertRequest(OKCashbagCertDao ownerParam) {
		owner = ownerParam;
	}
	
	public String getCpNo() {
		return cpNo;
	}
	
	/**
	 * Passed to certifyOKCashbag unchanged; a null or empty value is not checked here.
	 */
	public void setCpNo(String pNo) {
		cpNo = pNo;
	}
}
