/*
 * Collects payment-method fields into a string map that the payment DAOs send to PaymentService.
 * Most setters build a key from a fixed name plus an index, so several payment methods can sit
 * side by side in one map. A few member and phone fields use a plain key instead. getPaymentMap
 * does not return this object's own map but that of the PaymentRequest passed to
 * setPaymentRequest, so that link must be made before a DAO reads the map.
 */
package com.renbevan.renbevan.dao.payment;

import com.renbevan.renbevan.dao.KTCommonRequest;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class PaymentRequest extends KTCommonRequest implements Serializable {
	public PaymentRequest() {
		// Created in the constructor so every setter can put into it without a null check.
		paymentMap = new HashMap<String, String>();
	}
	
	private PaymentRequest mPaymentRequest;
	private Map<String, String> paymentMap;
	
	/**
	 * Private accessor that lets getPaymentMap reach the map of the linked request.
	 */
	private Map<String, String> getMap() {
		return paymentMap;
	}
	
	// 주문 요청 인터페이스 Key
	public Map<String, String> getPaymentMap() {
		// Throws NullPointerException if setPaymentRequest was never called; passing this same
		// object to setPaymentRequest makes the request return its own map.
		return mPaymentRequest.getMap();
	}
	
	// 인증구분코드
	public void setHidAthnDvCd(int pIdx, String value) {
		String innerKey = "hidAthnDvCd";
		String idx = String.valueOf(pIdx);
		// The key is name plus index, so pIdx 0 stores "hidAthnDvCd0" and pIdx 1 stores
		// "hidAthnDvCd1"; calling again with the same index replaces the earlier value, as
		// HashMap.put does.
		paymentMap.put(innerKey + idx, value);
	}
	
	// 인증값
	public void setHidAthnVal(int pIdx, String value) {
		String innerKey = "hidAthnVal";
		String idx = String.valueOf(pIdx);
		paymentMap.put(innerKey + idx, value);
	}
	
	// 카드정보입력구분
	public void setHidCrdInpWayCd(int pIdx, String value) {
		String innerKey = "hidCrdInpWayCd";
		String idx = String.valueOf(pIdx);
		paymentMap.put(innerKey + idx, value);
	}
	
	// 신용카드 유효기간
	public void setHidCrdVlidTrm(int pIdx, String value) {
		String innerKey = "hidCrdVlidTrm";
		String idx = String.valueOf(pIdx);
		paymentMap.put(innerKey + idx, value);
	}
	
	// 그리드 카운터.
	public void setHidInrecmnsGridcnt(String value) {
		// Unindexed key, so the map holds one value for it and each call replaces the last.
		paymentMap.put("hidInrecmnsGridcnt", value);
	}
	
	// 할부개월수
	public void setHidIsmtMnthNum(int pIdx, String value) {
		String innerKey = "hidIsmtMnthNum";
		String idx = String.valueOf(pIdx);
		paymentMap.put(innerKey + idx, value);
	}
	
	// 멤버쉽카드 번호 (check)
	public void setHidMbCrdNo(String value) {
		paymentMap.put("hidMbCrdNo", value);
	}
	
	// 결제금액
	public void setHidMnsStlAmt(int pIdx, String value) {
		String innerKey = "hidMnsStlAmt";
		String idx = String.valueOf(pIdx);
		// The amount stays a String and goes into the map as given; nothing here checks that it is
		// numeric.
		paymentMap.put(innerKey + idx, value);
	}
	
	// 멤버쉽카드 회원명 (check)
	public void setHidName(String value) {
		paymentMap.put("hidName", value);
	}
	
	// 포인트카드 비밀번호
	public void setHidPontCrdPwd(int pIdx, String value) {
		String innerKey = "hidPontCrdPwd";
		String idx = String.valueOf(pIdx);
		paymentMap.put(innerKey + idx, value);
	}
	
	// 점수구분코드
	public void setHidPontDvCd(int pIdx, String value) {
		String innerKey = "hidPontDvCd";
		String idx = String.valueOf(pIdx);
		paymentMap.put(innerKey + idx, value);
	}
	
	// 점수입력구분코드
	public void setHidPontInpDvCd(int pIdx, String value) {
		String innerKey = "hidPontInpDvCd";
		String idx = String.valueOf(pIdx);
		paymentMap.put(innerKey + idx, value);
	}
	
	// 회원 비밀번호 (check)
	public void setHidPwd(String value) {
		paymentMap.put("hidPwd", value);
	}
	
	// 계좌번호
	public void setHidStlBankAcntNo(int pIdx, String value) {
		String innerKey = "hidStlBankAcntNo";
		String idx = String.valueOf(pIdx);
		paymentMap.put(innerKey + idx, value);
	}
	
	// 은행코드
	public void setHidStlBankCd(int pIdx, String value) {
		String innerKey = "hidStlBankCd";
		String idx = String.valueOf(pIdx);
		paymentMap.put(innerKey + idx, value);
	}
	
	// 신용카드번호
	public void setHidStlCrCrdNo(int pIdx, String value) {
		String innerKey = "hidStlCrCrdNo";
		String idx = String.valueOf(pIdx);
		paymentMap.put(innerKey + idx, value);
	}
	
	// 결제수단코드
	public void setHidStlMnsCd(int pIdx, String value) {
		String innerKey = "hidStlMnsCd";
		String idx = String.valueOf(pIdx);
		paymentMap.put(innerKey + idx, value);
	}
	
	// 결제수단일련번호
	public void setHidStlMnsSqno(int pIdx, String value) {
		String innerKey = "hidStlMnsSqno";
		String idx = String.valueOf(pIdx);
		paymentMap.put(innerKey + idx, value);
	}
	
	// 주민번호
	public void setHidStlSsn(int pIdx, String value) {
		String innerKey = "hidStlSsn";
		String idx = String.valueOf(pIdx);
		paymentMap.put(innerKey + idx, value);
	}
	
	// 전화번호
	public void setHidTeleNo(String value) {
		paymentMap.put("hidTeleNo", value);
	}
	
	// VAN 비밀번호
	public void setHidVanPwd(int pIdx, String value) {
		String innerKey = "hidVanPwd";
		String idx = String.valueOf(pIdx);
		paymentMap.put(innerKey + idx, value);
	}
	
	// 회원유무구분
	public void setHiduserYn(String value) {
		paymentMap.put("hiduserYn", value);
	}
	
	public void setPaymentRequest(PaymentRequest pRequest) {
		// Stores only the reference and copies no entries, so setter calls made later on the
		// linked request still show up in getPaymentMap.
		mPaymentRequest = pRequest;
	}
}
