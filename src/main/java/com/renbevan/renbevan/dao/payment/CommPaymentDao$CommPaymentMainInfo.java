package com.renbevan.renbevan.dao.payment;

import com.google.gson.annotations.SerializedName;

/**
 * 계열사 패키지 결제 메인정보
 */
public class CommPaymentDao$CommPaymentMainInfo {
	final CommPaymentDao owner;
	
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
	 * Only the owner is set here. The sale fields have no setters, so they stay null unless filled
	 * from outside this class.
	 */
	public CommPaymentDao$CommPaymentMainInfo(CommPaymentDao ownerParam) {
		owner = ownerParam;
	}
	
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
