/*
 * Collects the form fields of a reservation request into one string map keyed by server field
 * names. The constructor seeds the map with the Device, Version and Key values from the inherited
 * getters. Each setter then writes one entry, most of them appending a leg or passenger index to
 * the key so that several journeys can share a base name. The menu id, job id and total passenger
 * count are also kept as fields. The certificate number, phone number and SMS flag are kept only
 * as fields and never reach the map. A second put to the same key overwrites the first.
 */
package com.renbevan.renbevan.dao.reservation;

import com.renbevan.renbevan.dao.KTCommonRequest;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ReservationParams extends KTCommonRequest implements Serializable{
	
	
	private String menuId;
	private String psgCnt;
	private String txtCertNo;
	private String txtCpNo;
	private String txtJobId;
	private String txtSmsSndFlg;
	/**
	 * Created at declaration, so it already exists when the constructor's set calls run.
	 */
	private Map<String,String> rsvMap = new HashMap<String, String>();
	
	/**
	 * The common values are copied once here; if the inherited getters later return something
	 * else, the map keeps the values seen at construction.
	 */
	public ReservationParams(){
		setDevice();
		setVersion();
		setKey();
	}
	
	/**
	 * Returns the live map, not a copy, so callers see entries added afterwards, and any change
	 * they make alters this request.
	 */
	public Map<String, String> getMap() {
		return rsvMap;
	}
	public String getMenuId() {
		return menuId;
	}
	
	/**
	 * Reads the map entry, so it returns the raw text, or null when setTxtTotPsgCnt was never
	 * called.
	 */
	public String getTotPsgCount() {
		return rsvMap.get("txtTotPsgCnt");
	}
	
	public String getTxtCertNo() {
		return txtCertNo;
	}
	
	public String getTxtCpNo() {
		return txtCpNo;
	}
	
    /** 
     * 출발일자 
     */ 
	public String getTxtDptDt() {
		// Reads the index-1 entry, the key written by setTxtDptDt(1, value).
		return rsvMap.get("txtDptDt1");
	}
	
	public String getTxtGdNo() {
		return rsvMap.get("txtGdNo");
	}
	public String getTxtJobId() {
		return txtJobId;
	}
	public String getTxtPsrmClChgFlg() {
		return rsvMap.get("txtPsrmClChgFlg");
	}
	public String getTxtSeatAttCd4() {
		return rsvMap.get("txtSeatAttCd4");
	}

    public String getTxtSeatAttCd4_1() {
        return rsvMap.get("txtSeatAttCd4_1");
    }
	
	public String getTxtSmsSndFlg() {
		return txtSmsSndFlg;
	}
	
	/**
	 * Parses the stored count, so "2" gives 2; a count never set (null) or non-numeric text makes
	 * Integer.parseInt throw NumberFormatException.
	 */
	public int getTxtTotPsgCnt() {
		return Integer.parseInt(psgCnt);
	}
	
	public void setDevice() {
		rsvMap.put("Device",getDevice());
	}
	
	public void setHidFreeFlg(String value) {
		rsvMap.put("hidFreeFlg",value);
	}
	
	public void setKey() {
		rsvMap.put("Key",getKey());
	}
	public void setMenuId(String menuId) {
		this.menuId = menuId;
		rsvMap.put("txtMenuId",menuId);
	}
	
	/**
	 * The index is appended with no separator, so setTxtArvRsStnCd(1, v) writes "txtArvRsStnCd1";
	 * the other indexed setters follow the same pattern unless noted.
	 */
	public void setTxtArvRsStnCd(int index, String value) {
		rsvMap.put("txtArvRsStnCd"+index,value);
	}
	public void setTxtArvStnConsOrdr(int index, String value) {
		rsvMap.put("txtArvStnConsOrdr"+index,value);
	}
	public void setTxtArvStnRunOrdr(int index, String value) {
		rsvMap.put("txtArvStnRunOrdr"+index,value);
	}
	/**
	 * The card setters put an underscore before the index, so index 2 gives "txtCardCode_2".
	 */
	public void setTxtCardCode(int index, String value) {
		rsvMap.put("txtCardCode_"+index,value);
	}
	public void setTxtCardNo(int index, String value) {
		rsvMap.put("txtCardNo_"+index,value);
	}
	public void setTxtCardPw(int index, String value) {
		rsvMap.put("txtCardPw_"+index,value);
	}
	public void setTxtCertNo(String txtCertNo) {
		this.txtCertNo = txtCertNo;
	}
	public void setTxtChgFlg(int index, String value) {
		rsvMap.put("txtChgFlg"+index,value);
	}
	public void setTxtCompaCnt(int index, String value) {
		rsvMap.put("txtCompaCnt"+index, value);
	}
	public void setTxtCpNo(String txtCpNo) {
		this.txtCpNo = txtCpNo;
	}
	public void setTxtDiscKndCd(int index, String value) {
		rsvMap.put("txtDiscKndCd"+index,value);
	}
	/**
	 * Only indexes 1 and 2 are stored, as "txtDmdSeatAtt1" and "txtDmdSeatAtt1_1"; any other index
	 * is silently ignored.
	 */
	public void setTxtDmdSeatAtt(int index, String value) {
        if(index == 1){
            rsvMap.put("txtDmdSeatAtt1",value);
        }else if(index == 2){
            rsvMap.put("txtDmdSeatAtt1_1",value);
        }
	}
	public void setTxtDptDt(int index, String value) {
		rsvMap.put("txtDptDt"+index,value);
	}
	public void setTxtDptRsStnCd(int index, String value) {
		rsvMap.put("txtDptRsStnCd"+index,value);
	}
	public void setTxtDptStnConsOrdr(int index, String value) {
		rsvMap.put("txtDptStnConsOrdr"+index,value);
	}
	public void setTxtDptStnRunOrdr(int index, String value) {
		rsvMap.put("txtDptStnRunOrdr"+index,value);
	}
	public void setTxtDptTm(int index, String value) {
		rsvMap.put("txtDptTm"+index,value);
	}
	public void setTxtGdNo(String txtGdNo) {
		rsvMap.put("txtGdNo",txtGdNo);
	}
	public void setTxtJobId(String txtJobId) {
		this.txtJobId = txtJobId;
		rsvMap.put("txtJobId",txtJobId);
	}
	public void setTxtJrnyCnt(String txtJrnyCnt) {
		rsvMap.put("txtJrnyCnt", txtJrnyCnt);
	}
	public void setTxtJrnySqno(int index, String value) {
		rsvMap.put("txtJrnySqno"+index, value);
	}
	public void setTxtJrnyTpCd(int index, String value) {
		rsvMap.put("txtJrnyTpCd"+index,value);
	}
	public void setTxtPsgTpCd(int index, String value) {
		rsvMap.put("txtPsgTpCd"+index,value);
	}
	public void setTxtPsrmClCd(int index, String value) {
		rsvMap.put("txtPsrmClCd"+index,value);
	}
	public void setTxtPsrmClChgFlg(String value) {
		rsvMap.put("txtPsrmClChgFlg",value);
	}
	public void setTxtRunDt(int index, String value) {
		rsvMap.put("txtRunDt"+index,value);
	}
	public void setTxtSeatAttCd1(String value) {
		rsvMap.put("txtSeatAttCd1",value);
	}
	public void setTxtSeatAttCd2(String value) {
		rsvMap.put("txtSeatAttCd2",value);
	}
	public void setTxtSeatAttCd3(String value) {
		rsvMap.put("txtSeatAttCd3",value);
	}
	/**
	 * Same mapping as setTxtDmdSeatAtt: index 1 writes "txtSeatAttCd4", index 2 writes
	 * "txtSeatAttCd4_1", and other indexes are dropped; the one-argument overload below matches
	 * index 1.
	 */
	public void setTxtSeatAttCd4(int index,String value) {
        if(index == 1){
            rsvMap.put("txtSeatAttCd4",value);
        }
        else if(index == 2){
            rsvMap.put("txtSeatAttCd4_1",value);
        }
	}

    public void setTxtSeatAttCd4(String value) {
        rsvMap.put("txtSeatAttCd4",value);
    }

    public void setTxtSeatAttCd5(String value) {
		rsvMap.put("txtSeatAttCd5",value);
	}
	public void setTxtSeatNo(int index, String value) {
		rsvMap.put("txtSeatNo"+index,value);
	}
	/**
	 * The key is "txtSeatNo1_" plus the index, so index 3 gives "txtSeatNo1_3", which is distinct
	 * from setTxtSeatNo's "txtSeatNo3".
	 */
	public void setTxtSeatNo_(int index, String value) {
		rsvMap.put("txtSeatNo1_"+index,value);
	}
	public void setTxtSmsSndFlg(String txtSmsSndFlg) {
		this.txtSmsSndFlg = txtSmsSndFlg;
	}
	/**
	 * Index 2 writes "txtSrcarCnt1"; every other index, including 1, writes plain "txtSrcarCnt".
	 */
	public void setTxtSrcarCnt(int index,String value) {
		StringBuilder stringbuilder = new StringBuilder("txtSrcarCnt");
		if(index == 2)
		stringbuilder.append("1");
		rsvMap.put(stringbuilder.toString(),value);
	}
	public void setTxtSrcarNo(int index, String value) {
		rsvMap.put("txtSrcarNo"+index,value);
	}
	public void setTxtSrcarNo_(int index, String value) {
		rsvMap.put("txtSrcarNo1_"+index,value);
	}
	public void setTxtStndFlg(String value) {
		rsvMap.put("txtStndFlg",value);
	}
	/**
	 * Keeps the text both in psgCnt, read by getTxtTotPsgCnt, and in the map under "txtTotPsgCnt",
	 * read by getTotPsgCount.
	 */
	public void setTxtTotPsgCnt(String value) {
		this.psgCnt = value;
		rsvMap.put("txtTotPsgCnt",value);
	}
	public void setTxtTrnClsfCd(int index, String value) {
		rsvMap.put("txtTrnClsfCd"+index,value);
	}
	public void setTxtTrnGpCd(int index, String value) {
		rsvMap.put("txtTrnGpCd"+index,value);
	}
	public void setTxtTrnNo(int index, String value) {
		rsvMap.put("txtTrnNo"+index,value);
	}
	public void setVersion() {
		rsvMap.put("Version",getVersion());
	}
}
