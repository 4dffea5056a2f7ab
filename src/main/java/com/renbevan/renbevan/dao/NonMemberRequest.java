/*
 * Holds request fields for a non-member, adding name, phone number, membership-card number and
 * password strings to the fixed device, version and key of the base request.
 */
package com.renbevan.renbevan.dao;

import java.io.Serializable;

/**
 * 
 * 비회원 Request
 *
 */
@SuppressWarnings("serial")
public class NonMemberRequest extends KTCommonRequest implements Serializable {
	/**
	 * Every field is a plain String with no checks; each stays null until its setter runs, and no
	 * setter trims or validates its input.
	 */
	private String hidName;
	private String hiduserYn;
	private String hidTeleNo;

	private String hidMbCrdNo;// 회원카드번호
	private String hidPwd;// 비밀번호
	private String txtCustNm;// 성명
	private String txtCpNo;// 휴대전화번호
	private String txtCustPw;// 비회원 비밀번호

	public String getHidName() {
		return hidName;
	}

	public String getHidMbCrdNo() {
		return hidMbCrdNo;
	}

	public String getHidPwd() {
		return hidPwd;
	}

	public String getHidTeleNo() {
		return hidTeleNo;
	}

	public String getHiduserYn() {
		return hiduserYn;
	}

	public String getTxtCpNo() {
		return txtCpNo;
	}

	public String getTxtCustNm() {
		return txtCustNm;
	}

	public String getTxtCustPw() {
		return txtCustPw;
	}

	/**
	 * The setters are public and independent, so callers choose which fields to fill for a given
	 * call.
	 */
	public void setHidMbCrdNo(String hidMbCrdNo) {
		this.hidMbCrdNo = hidMbCrdNo;
	}

	public void setHidName(String hidName) {
		this.hidName = hidName;
	}

	public void setHidPwd(String hidPwd) {
		this.hidPwd = hidPwd;
	}

	public void setHidTeleNo(String hidTeleNo) {
		this.hidTeleNo = hidTeleNo;
	}

	public void setHiduserYn(String hiduserYn) {
		this.hiduserYn = hiduserYn;
	}

	public void setTxtCpNo(String txtCpNo) {
		this.txtCpNo = txtCpNo;
	}

	public void setTxtCustNm(String txtCustNm) {
		this.txtCustNm = txtCustNm;
	}

	public void setTxtCustPw(String txtCustPw) {
		this.txtCustPw = txtCustPw;
	}

}
