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
	private Map<String,String> rsvMap = new HashMap<String, String>();
	
	public ReservationParams(){
		setDevice();
		setVersion();
		setKey();
	}
	
	public Map<String, String> getMap() {
		return rsvMap;
	}
	public String getMenuId() {
		return menuId;
	}
	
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
	
	public int getTxtTotPsgCnt() {
		return Integer.parseInt(psgCnt);
	}
	
	public void setDevice() {
		rsvMap.put("Device",getDevice());
	}
	
	public void setHidFreeFlg(String string) {
		rsvMap.put("hidFreeFlg",string);
	}
	
	public void setKey() {
		rsvMap.put("Key",getKey());
	}
	public void setMenuId(String menuId) {
		this.menuId = menuId;
		rsvMap.put("txtMenuId",menuId);
	}
	
	public void setTxtArvRsStnCd(int index, String string) {
		String string2 = String.valueOf(index);
		rsvMap.put("txtArvRsStnCd"+string2,string);
	}
	public void setTxtArvStnConsOrdr(int index, String string) {
		String string2 = String.valueOf(index);
		rsvMap.put("txtArvStnConsOrdr"+string2,string);
	}
	public void setTxtArvStnRunOrdr(int index, String string) {
		String string2 = String.valueOf(index);
		rsvMap.put("txtArvStnRunOrdr"+string2,string);
	}
	public void setTxtCardCode(int index, String string) {
		String string2 = String.valueOf(index);
		rsvMap.put("txtCardCode_"+string2,string);
	}
	public void setTxtCardNo(int index, String string) {
		String string2 = String.valueOf(index);
		rsvMap.put("txtCardNo_"+string2,string);
	}
	public void setTxtCardPw(int index, String string) {
		String string2 = String.valueOf(index);
		rsvMap.put("txtCardPw_"+string2,string);
	}
	public void setTxtCertNo(String txtCertNo) {
		this.txtCertNo = txtCertNo;
	}
	public void setTxtChgFlg(int index, String string) {
		String string2 = String.valueOf(index);
		rsvMap.put("txtChgFlg"+string2,string);
	}
	public void setTxtCompaCnt(int index, String string) {
		String string2 = String.valueOf(index);
		rsvMap.put("txtCompaCnt"+string2, string);
	}
	public void setTxtCpNo(String txtCpNo) {
		this.txtCpNo = txtCpNo;
	}
	public void setTxtDiscKndCd(int index, String string) {
		String string2 = String.valueOf(index);
		rsvMap.put("txtDiscKndCd"+string2,string);
	}
	public void setTxtDmdSeatAtt(int index, String string) {
        if(index == 1){
            rsvMap.put("txtDmdSeatAtt1",string);
        }else if(index == 2){
            rsvMap.put("txtDmdSeatAtt1_1",string);
        }
	}
	public void setTxtDptDt(int index, String string) {
		String string2 = String.valueOf(index);
		rsvMap.put("txtDptDt"+string2,string);
	}
	public void setTxtDptRsStnCd(int index, String string) {
		String string2 = String.valueOf(index);
		rsvMap.put("txtDptRsStnCd"+string2,string);
	}
	public void setTxtDptStnConsOrdr(int index, String string) {
		String string2 = String.valueOf(index);
		rsvMap.put("txtDptStnConsOrdr"+string2,string);
	}
	public void setTxtDptStnRunOrdr(int index, String string) {
		String string2 = String.valueOf(index);
		rsvMap.put("txtDptStnRunOrdr"+string2,string);
	}
	public void setTxtDptTm(int index, String string) {
		String string2 = String.valueOf(index);
		rsvMap.put("txtDptTm"+string2,string);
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
	public void setTxtJrnySqno(int index, String string) {
		String string2 = String.valueOf(index);
		rsvMap.put("txtJrnySqno"+string2, string);
	}
	public void setTxtJrnyTpCd(int index, String string) {
		String string2 = String.valueOf(index);
		rsvMap.put("txtJrnyTpCd"+string2,string);
	}
	public void setTxtPsgTpCd(int index, String string) {
		String string2 = String.valueOf(index);
		rsvMap.put("txtPsgTpCd"+string2,string);
	}
	public void setTxtPsrmClCd(int index, String string) {
		String string2 = String.valueOf(index);
		rsvMap.put("txtPsrmClCd"+string2,string);
	}
	public void setTxtPsrmClChgFlg(String string) {
		rsvMap.put("txtPsrmClChgFlg",string);
	}
	public void setTxtRunDt(int index, String string) {
		String string2 = String.valueOf(index);
		rsvMap.put("txtRunDt"+string2,string);
	}
	public void setTxtSeatAttCd1(String string) {
		rsvMap.put("txtSeatAttCd1",string);
	}
	public void setTxtSeatAttCd2(String string) {
		rsvMap.put("txtSeatAttCd2",string);
	}
	public void setTxtSeatAttCd3(String string) {
		rsvMap.put("txtSeatAttCd3",string);
	}
	public void setTxtSeatAttCd4(int index,String string) {
        if(index == 1){
            rsvMap.put("txtSeatAttCd4",string);
        }
        else if(index == 2){
            rsvMap.put("txtSeatAttCd4_1",string);
        }
	}

    public void setTxtSeatAttCd4(String string) {
        rsvMap.put("txtSeatAttCd4",string);
    }

    public void setTxtSeatAttCd5(String string) {
		rsvMap.put("txtSeatAttCd5",string);
	}
	public void setTxtSeatNo(int index, String string) {
		String string2 = String.valueOf(index);
		rsvMap.put("txtSeatNo"+string2,string);
	}
	public void setTxtSeatNo_(int index, String string) {
		String string2 = String.valueOf(index);
		rsvMap.put("txtSeatNo1_"+string2,string);
	}
	public void setTxtSmsSndFlg(String txtSmsSndFlg) {
		this.txtSmsSndFlg = txtSmsSndFlg;
	}
	public void setTxtSrcarCnt(int index,String string) {
		StringBuilder stringbuilder = new StringBuilder("txtSrcarCnt");
		if(index == 2)
		stringbuilder.append("1");
		rsvMap.put(stringbuilder.toString(),string);
	}
	public void setTxtSrcarNo(int index, String string) {
		String string2 = String.valueOf(index);
		rsvMap.put("txtSrcarNo"+string2,string);
	}
	public void setTxtSrcarNo_(int index, String string) {
		String string2 = String.valueOf(index);
		rsvMap.put("txtSrcarNo1_"+string2,string);
	}
	public void setTxtStndFlg(String string) {
		rsvMap.put("txtStndFlg",string);
	}
	public void setTxtTotPsgCnt(String string) {
		this.psgCnt = string;
		rsvMap.put("txtTotPsgCnt",string);
	}
	public void setTxtTrnClsfCd(int index, String string) {
		String string2 = String.valueOf(index);
		rsvMap.put("txtTrnClsfCd"+string2,string);
	}
	public void setTxtTrnGpCd(int index, String string) {
		String string2 = String.valueOf(index);
		rsvMap.put("txtTrnGpCd"+string2,string);
	}
	public void setTxtTrnNo(int index, String string) {
		String string2 = String.valueOf(index);
		rsvMap.put("txtTrnNo"+string2,string);
	}
	public void setVersion() {
		rsvMap.put("Version",getVersion());
	}
}
