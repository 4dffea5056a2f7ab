package com.renbevan.renbevan.dao.reservation;

import com.renbevan.renbevan.dao.KTCommonRequest;

/**
 * Parameter holder shared by RsvInquiryDao and RsvProductInquiryDao. Every field is a String that
 * starts as null and is stored and returned without any check. Callers must set each value in the
 * form the service expects, because nothing here converts or validates it.
 */
public class RsvInquiryRequest extends KTCommonRequest {

    private String radJobId;

    private String selGoTrain;

    private String txtCardPsgCnt;

    /**
     * RsvInquiryDao sends this value, but RsvProductInquiryDao does not send it.
     */
    private String txtCertNo;

    private String txtGdNo;

    /**
     * Boarding date as yyyyMMdd. RsvInquiryDao.setNextDayStartTime overwrites it with the day
     * after the server date.
     */
    private String txtGoAbrdDt;

    private String txtGoEnd;

    /**
     * Departure time as HHmmss. The time methods in RsvInquiryDao overwrite it, and any value they
     * compute ends in "00". In one branch of setNextStartTime, a train's start time is copied as
     * it came.
     */
    private String txtGoHour;

    private String txtGoPage;

    private String txtGoStart;

    private String txtJobDv;

    private String txtMenuId;

    /**
     * The five passenger flags go to the service as separate arguments, ordered from 5 down to 1.
     * Keep the getters in step with that order when adding or moving flags.
     */
    private String txtPsgFlg_1;

    private String txtPsgFlg_2;

    private String txtPsgFlg_3;

    private String txtPsgFlg_4;

    private String txtPsgFlg_5;

    /**
     * Seat attribute codes start at index 2, with no _1. The service receives them as 4, 3, 2.
     */
    private String txtSeatAttCd_2;

    private String txtSeatAttCd_3;

    private String txtSeatAttCd_4;

    private String txtTrnGpCd;

    public RsvInquiryRequest() {

    }

    /**
     * method name : getRadJobId <br />
     * description : getter RadJobId <br />
     */
    public String getRadJobId() {
        return radJobId;
    }

    /**
     * method name : getSelGoTrain <br />
     * description : getter SelGoTrain <br />
     */
    public String getSelGoTrain() {
        return selGoTrain;
    }

    /**
     * method name : getTxtCardPsgCnt <br />
     * description : getter TxtCardPsgCnt <br />
     */
    public String getTxtCardPsgCnt() {
        return txtCardPsgCnt;
    }

    /**
     * method name : getTxtCertNo <br />
     * description : getter TxtCertNo <br />
     */
    public String getTxtCertNo() {
        return txtCertNo;
    }

    /**
     * method name : getTxtGdNo <br />
     * description : getter TxtGdNo <br />
     */
    public String getTxtGdNo() {
        return txtGdNo;
    }

    /**
     * method name : getTxtGoAbrdDt <br />
     * description : getter TxtGoAbrdDt <br />
     */
    public String getTxtGoAbrdDt() {
        return txtGoAbrdDt;
    }

    /**
     * method name : getTxtGoEnd <br />
     * description : getter TxtGoEnd <br />
     */
    public String getTxtGoEnd() {
        return txtGoEnd;
    }

    /**
     * method name : getTxtGoHour <br />
     * description : getter TxtGoHour <br />
     */
    public String getTxtGoHour() {
        return txtGoHour;
    }

    /**
     * method name : getTxtGoPage <br />
     * description : getter TxtGoPage <br />
     */
    public String getTxtGoPage() {
        return txtGoPage;
    }

    /**
     * method name : getTxtGoStart <br />
     * description : getter TxtGoStart <br />
     */
    public String getTxtGoStart() {
        return txtGoStart;
    }

    /**
     * method name : getTxtJobDv <br />
     * description : getter Txt_job_dv <br />
     */
    public String getTxtJobDv() {
        return txtJobDv;
    }

    /**
     * method name : getTxtMenuId <br />
     * description : getter TxtMenuId <br />
     */
    public String getTxtMenuId() {
        return txtMenuId;
    }

    /**
     * method name : getTxtPsgFlg_1 <br />
     * description : getter TxtPsgFlg_1 <br />
     */
    public String getTxtPsgFlg_1() {
        return txtPsgFlg_1;
    }

    /**
     * method name : getTxtPsgFlg_2 <br />
     * description : getter TxtPsgFlg_2 <br />
     */
    public String getTxtPsgFlg_2() {
        return txtPsgFlg_2;
    }

    /**
     * method name : getTxtPsgFlg_3 <br />
     * description : getter TxtPsgFlg_3 <br />
     */
    public String getTxtPsgFlg_3() {
        return txtPsgFlg_3;
    }

    /**
     * method name : getTxtPsgFlg_4 <br />
     * description : getter TxtPsgFlg_4 <br />
     */
    public String getTxtPsgFlg_4() {
        return txtPsgFlg_4;
    }

    /**
     * method name : getTxtPsgFlg_5 <br />
     * description : getter TxtPsgFlg_5 <br />
     */
    public String getTxtPsgFlg_5() {
        return txtPsgFlg_5;
    }

    /**
     * method name : getTxtSeatAttCd_2 <br />
     * description : getter TxtSeatAttCd_2 <br />
     */
    public String getTxtSeatAttCd_2() {
        return txtSeatAttCd_2;
    }

    /**
     * method name : getTxtSeatAttCd_3 <br />
     * description : getter TxtSeatAttCd_3 <br />
     */
    public String getTxtSeatAttCd_3() {
        return txtSeatAttCd_3;
    }

    /**
     * method name : getTxtSeatAttCd_4 <br />
     * description : getter TxtSeatAttCd_4 <br />
     */
    public String getTxtSeatAttCd_4() {
        return txtSeatAttCd_4;
    }

    /**
     * method name : getTxtTrnGpCd <br />
     * description : getter TxtTrnGpCd <br />
     */
    public String getTxtTrnGpCd() {
        return txtTrnGpCd;
    }

    /**
     * method name : setRadJobId <br />
     * description : setter RadJobId <br />
     */
    public void setRadJobId(String radJobId) {
        this.radJobId = radJobId;
    }

    /**
     * method name : setSelGoTrain <br />
     * description : setter SelGoTrain <br />
     */
    public void setSelGoTrain(String selGoTrain) {
        this.selGoTrain = selGoTrain;
    }

    /**
     * method name : setTxtCardPsgCnt <br />
     * description : setter TxtCardPsgCnt <br />
     */
    public void setTxtCardPsgCnt(String txtCardPsgCnt) {
        this.txtCardPsgCnt = txtCardPsgCnt;
    }

    /**
     * method name : setTxtCertNo <br />
     * description : setter TxtCertNo <br />
     */
    public void setTxtCertNo(String txtCertNo) {
        this.txtCertNo = txtCertNo;
    }

    /**
     * method name : setTxtGdNo <br />
     * description : setter TxtGdNo <br />
     */
    public void setTxtGdNo(String txtGdNo) {
        this.txtGdNo = txtGdNo;
    }

    /**
     * method name : setTxtGoAbrdDt <br />
     * description : setter TxtGoAbrdDt <br />
     */
    public void setTxtGoAbrdDt(String txtGoAbrdDt) {
        this.txtGoAbrdDt = txtGoAbrdDt;
    }

    /**
     * method name : setTxtGoEnd <br />
     * description : setter TxtGoEnd <br />
     */
    public void setTxtGoEnd(String txtGoEnd) {
        this.txtGoEnd = txtGoEnd;
    }

    /**
     * method name : setTxtGoHour <br />
     * description : setter TxtGoHour <br />
     */
    public void setTxtGoHour(String txtGoHour) {
        this.txtGoHour = txtGoHour;
    }

    /**
     * method name : setTxtGoPage <br />
     * description : setter TxtGoPage <br />
     */
    public void setTxtGoPage(String txtGoPage) {
        this.txtGoPage = txtGoPage;
    }

    /**
     * method name : setTxtGoStart <br />
     * description : setter TxtGoStart <br />
     */
    public void setTxtGoStart(String txtGoStart) {
        this.txtGoStart = txtGoStart;
    }

    /**
     * method name : setTxtJobDv <br />
     * description : setter TxtJobDv <br />
     */
    public void setTxtJobDv(String txtJobDv) {
        this.txtJobDv = txtJobDv;
    }

    /**
     * method name : setTxtMenuId <br />
     * description : setter TxtMenuId <br />
     */
    public void setTxtMenuId(String txtMenuId) {
        this.txtMenuId = txtMenuId;
    }

    /**
     * method name : setTxtPsgFlg_1 <br />
     * description : setter TxtPsgFlg_1 <br />
     */
    public void setTxtPsgFlg_1(String txtPsgFlg_1) {
        this.txtPsgFlg_1 = txtPsgFlg_1;
    }

    /**
     * method name : setTxtPsgFlg_2 <br />
     * description : setter TxtPsgFlg_2 <br />
     */
    public void setTxtPsgFlg_2(String txtPsgFlg_2) {
        this.txtPsgFlg_2 = txtPsgFlg_2;
    }

    /**
     * method name : setTxtPsgFlg_3 <br />
     * description : setter TxtPsgFlg_3 <br />
     */
    public void setTxtPsgFlg_3(String txtPsgFlg_3) {
        this.txtPsgFlg_3 = txtPsgFlg_3;
    }

    /**
     * method name : setTxtPsgFlg_4 <br />
     * description : setter TxtPsgFlg_4 <br />
     */
    public void setTxtPsgFlg_4(String txtPsgFlg_4) {
        this.txtPsgFlg_4 = txtPsgFlg_4;
    }

    /**
     * method name : setTxtPsgFlg_5 <br />
     * description : setter TxtPsgFlg_5 <br />
     */
    public void setTxtPsgFlg_5(String txtPsgFlg_5) {
        this.txtPsgFlg_5 = txtPsgFlg_5;
    }

    /**
     * method name : setTxtSeatAttCd_2 <br />
     * description : setter TxtSeatAttCd_2 <br />
     */
    public void setTxtSeatAttCd_2(String txtSeatAttCd_2) {
        this.txtSeatAttCd_2 = txtSeatAttCd_2;
    }

    /**
     * method name : setTxtSeatAttCd_3 <br />
     * description : setter TxtSeatAttCd_3 <br />
     */
    public void setTxtSeatAttCd_3(String txtSeatAttCd_3) {
        this.txtSeatAttCd_3 = txtSeatAttCd_3;
    }

    /**
     * method name : setTxtSeatAttCd_4 <br />
     * description : setter TxtSeatAttCd_4 <br />
     */
    public void setTxtSeatAttCd_4(String txtSeatAttCd_4) {
        this.txtSeatAttCd_4 = txtSeatAttCd_4;
    }

    /**
     * method name : setTxtTrnGpCd <br />
     * description : setter TxtTrnGpCd <br />
     */
    public void setTxtTrnGpCd(String txtTrnGpCd) {
        this.txtTrnGpCd = txtTrnGpCd;
    }

}
