/*
 * Serializable bundle of eight strings describing one train reservation request: run and departure
 * dates, train number and class code, departure and arrival station codes, a psrm class code and a
 * menu id. Values pass through unchanged. It can be filled either by the full constructor or by
 * the no-argument constructor followed by setters.
 */
package com.renbevan.renbevan.vo;

import java.io.Serializable;

public class RsvInfoVO implements Serializable {
	private String txtRunDt;
	private String txtDptDt;
	private String txtTrnNo;
	private String txtTrnClsfCd;
	private String txtDptRsStnCd;
	private String txtArvRsStnCd;
	private String txtPsrmClCd;
	private String txtMenuId;

	/**
	 * Arguments come in a different order from the field declarations: menu id, psrm class code,
	 * run date, departure date, train class code, train number, departure station, arrival
	 * station. Since all are String, swapped arguments compile without error, so callers must
	 * match this order exactly.
	 */
	public RsvInfoVO(String txtMenuId, String txtPsrmClCd, String txtRunDt, String txtDptDt, String txtTrnClsfCd, String txtTrnNo,
			String txtDptRsStnCd, String txtArvRsStnCd) {
		super();
		this.txtRunDt = txtRunDt;
		this.txtDptDt = txtDptDt;
		this.txtTrnNo = txtTrnNo;
		this.txtTrnClsfCd = txtTrnClsfCd;
		this.txtDptRsStnCd = txtDptRsStnCd;
		this.txtArvRsStnCd = txtArvRsStnCd;
		this.txtPsrmClCd = txtPsrmClCd;
		this.txtMenuId = txtMenuId;
	}

	/**
	 * Leaves every field null for setter-based filling.
	 */
	public RsvInfoVO() {}

	public String getTxtArvRsStnCd() {
		return txtArvRsStnCd;
	}

	public String getTxtDptDt() {
		return txtDptDt;
	}

	public String getTxtDptRsStnCd() {
		return txtDptRsStnCd;
	}

	public String getTxtMenuId() {
		return txtMenuId;
	}

	public String getTxtPsrmClCd() {
		return txtPsrmClCd;
	}

	public String getTxtRunDt() {
		return txtRunDt;
	}

	public String getTxtTrnClsfCd() {
		return txtTrnClsfCd;
	}

	public String getTxtTrnNo() {
		return txtTrnNo;
	}

	public void setTxtArvRsStnCd(String txtArvRsStnCd) {
		this.txtArvRsStnCd = txtArvRsStnCd;
	}

	public void setTxtDptDt(String txtDptDt) {
		this.txtDptDt = txtDptDt;
	}

	public void setTxtDptRsStnCd(String txtDptRsStnCd) {
		this.txtDptRsStnCd = txtDptRsStnCd;
	}

	public void setTxtMenuId(String txtMenuId) {
		this.txtMenuId = txtMenuId;
	}

	public void setTxtPsrmClCd(String txtPsrmClCd) {
		this.txtPsrmClCd = txtPsrmClCd;
	}

	public void setTxtRunDt(String txtRunDt) {
		this.txtRunDt = txtRunDt;
	}

	public void setTxtTrnClsfCd(String txtTrnClsfCd) {
		this.txtTrnClsfCd = txtTrnClsfCd;
	}

	public void setTxtTrnNo(String txtTrnNo) {
		this.txtTrnNo = txtTrnNo;
	}
}
