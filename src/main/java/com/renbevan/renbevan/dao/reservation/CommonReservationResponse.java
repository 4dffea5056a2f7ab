/*
 * Holds the parsed reservation reply that Gson fills from JSON, with each field bound to its reply
 * key through @SerializedName, so the Java name and the key often differ (the "h_ntisu_lmt" key
 * lands in rsvMessage, not in limitDate or limitTime). The journey list sits two levels down: the
 * "jrny_infos" object is read into the inner JrnyInfos wrapper, whose "jrny_info" array becomes a
 * List of JrnyInfo. The member and non-member reservation DAOs each declare an empty subclass of
 * this class as their response type, so both read the same fields.
 */
package com.renbevan.renbevan.dao.reservation;

import com.google.gson.annotations.SerializedName;
import com.renbevan.renbevan.domain.KTCommonDomain;

import java.io.Serializable;
import java.util.List;

import com.renbevan.renbevan.domain.reservation.JrnyInfo;

public class CommonReservationResponse extends KTCommonDomain {
	/**
	 * Every value, counts and amounts included, is kept as the raw String from the reply, so
	 * callers parse it themselves; a key absent from the reply leaves its field null.
	 */
	@SerializedName("discadd_cnt")
	private String discCnt;
	@SerializedName("h_guide")
	private String guide;
	@SerializedName("h_cust_mg_no")
	private String h_cust_mg_no;
	@SerializedName("h_dcnt_crd_no")
	private String h_dcnt_crd_no;
	@SerializedName("h_email_adr")
	private String h_email_adr;
	@SerializedName("h_jrny_cnt")
	private String h_jrny_cnt;
	@SerializedName("h_psg_cnt")
	private String h_psg_cnt;
	@SerializedName("h_tmp_job_sqno1")
	private String jobSqNo1;
	@SerializedName("h_tmp_job_sqno2")
	private String jobSqNo2;
	/**
	 * Null when the reply has no "jrny_infos" object, so check it before calling getJrnyInfoList
	 * on it.
	 */
	@SerializedName("jrny_infos")
	private JrnyInfos jrnyInfos;
	@SerializedName("h_ntisu_lmt_dt")
	private String limitDate;
	@SerializedName("h_ntisu_lmt_tm")
	private String limitTime;
	@SerializedName("h_msg_txt2")
	private String msgTxt2;
	@SerializedName("h_msg_txt3")
	private String msgTxt3;
	@SerializedName("h_msg_txt4")
	private String msgTxt4;
	@SerializedName("h_msg_txt5")
	private String msgTxt5;
	@SerializedName("h_pay_cnt")
	private String payCount;
	@SerializedName("h_pnr_no")
	private String pnrNo;
	@SerializedName("h_ntisu_lmt")
	private String rsvMessage;
	@SerializedName("h_tot_rcvd_amt")
	private String totalAmount;
	@SerializedName("h_wct_no")
	private String wctNo;

	public String getDiscCnt() {
		return discCnt;
	}

	public String getGuide() {
		return guide;
	}

	/**
	 * h_cust_mg_no, h_dcnt_crd_no, h_email_adr and msgTxt5 have getters but no setters, so only
	 * deserialization gives them values.
	 */
	public String getH_cust_mg_no() {
		return h_cust_mg_no;
	}

	public String getH_dcnt_crd_no() {
		return h_dcnt_crd_no;
	}

	public String getH_email_adr() {
		return h_email_adr;
	}

	public String getH_jrny_cnt() {
		return h_jrny_cnt;
	}

	public String getH_psg_cnt() {
		return h_psg_cnt;
	}

	public String getJobSqNo1() {
		return jobSqNo1;
	}

	public String getJobSqNo2() {
		return jobSqNo2;
	}

	public JrnyInfos getJrnyInfos() {
		return jrnyInfos;
	}

	public String getLimitDate() {
		return limitDate;
	}

	public String getLimitTime() {
		return limitTime;
	}

	public String getMsgTxt2() {
		return msgTxt2;
	}

	public String getMsgTxt3() {
		return msgTxt3;
	}

	public String getMsgTxt4() {
		return msgTxt4;
	}

	public String getMsgTxt5() {
		return msgTxt5;
	}

	public String getPayCount() {
		return payCount;
	}

	public String getPnrNo() {
		return pnrNo;
	}

	public String getRsvMessage() {
		return rsvMessage;
	}

	public String getTotalAmount() {
		return totalAmount;
	}

	public String getWctNo() {
		return wctNo;
	}

	public void setDiscCnt(String discCnt) {
		this.discCnt = discCnt;
	}

	public void setGuide(String guide) {
		this.guide = guide;
	}

	public void setH_jrny_cnt(String h_jrny_cnt) {
		this.h_jrny_cnt = h_jrny_cnt;
	}

	public void setH_psg_cnt(String h_psg_cnt) {
		this.h_psg_cnt = h_psg_cnt;
	}

	public void setJobSqNo1(String jobSqNo1) {
		this.jobSqNo1 = jobSqNo1;
	}

	public void setJobSqNo2(String jobSqNo2) {
		this.jobSqNo2 = jobSqNo2;
	}

	public void setJrnyInfos(JrnyInfos jrnyInfos) {
		this.jrnyInfos = jrnyInfos;
	}

	public void setLimitDate(String limitDate) {
		this.limitDate = limitDate;
	}

	public void setLimitTime(String limitTime) {
		this.limitTime = limitTime;
	}

	public void setMsgTxt2(String msgTxt2) {
		this.msgTxt2 = msgTxt2;
	}

	public void setMsgTxt3(String msgTxt3) {
		this.msgTxt3 = msgTxt3;
	}

	public void setMsgTxt4(String msgTxt4) {
		this.msgTxt4 = msgTxt4;
	}

	public void setPayCount(String payCount) {
		this.payCount = payCount;
	}

	public void setPnrNo(String pnrNo) {
		this.pnrNo = pnrNo;
	}

	public void setRsvMessage(String rsvMessage) {
		this.rsvMessage = rsvMessage;
	}

	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}

	public void setWctNo(String wctNo) {
		this.wctNo = wctNo;
	}

	/**
	 * Wrapper matching the JSON shape {"jrny_info": [...]}; it is a non-static inner class, so
	 * creating one in code needs an enclosing CommonReservationResponse instance.
	 */
	public class JrnyInfos implements Serializable {
		@SerializedName("jrny_info")
		private List<JrnyInfo> jrnyInfoList;

		public List<JrnyInfo> getJrnyInfoList() {
			return jrnyInfoList;
		}

		public void setJrnyInfoList(List<JrnyInfo> jrnyInfoList) {
			this.jrnyInfoList = jrnyInfoList;
		}
	}
}
