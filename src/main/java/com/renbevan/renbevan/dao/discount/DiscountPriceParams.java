/*
 * Holds the six per-passenger discount values as a serializable bean with a getter and setter for
 * each; field names match the form keys used by DiscountPriceMap and the List fields of
 * DiscountService.getDiscountPrice.
 */
package com.renbevan.renbevan.dao.discount;

import java.io.Serializable;

public class DiscountPriceParams implements Serializable{
    /**
     * Every field starts null and stays so until its setter runs; the public no-argument
     * constructor lets the object be built empty and filled afterwards.
     */
    private String psrm_cl_cd;
    private String psg_tp_dv_cd;
    private String dcnt_knd_cd1;
    private String hidDscpNo;
    private String hidDcntKndCd;
    private String hidFmlyNo;

    public DiscountPriceParams() {
    }

    public String getDcnt_knd_cd1() {
        return dcnt_knd_cd1;
    }

    public String getHidDcntKndCd() {
        return hidDcntKndCd;
    }

    public String getHidDscpNo() {
        return hidDscpNo;
    }

    public String getHidFmlyNo() {
        return hidFmlyNo;
    }

    public String getPsg_tp_dv_cd() {
        return psg_tp_dv_cd;
    }

    public String getPsrm_cl_cd() {
        return psrm_cl_cd;
    }

    public void setDcnt_knd_cd1(String dcnt_knd_cd1) {
        this.dcnt_knd_cd1 = dcnt_knd_cd1;
    }

    public void setHidDcntKndCd(String hidDcntKndCd) {
        this.hidDcntKndCd = hidDcntKndCd;
    }

    public void setHidDscpNo(String hidDscpNo) {
        this.hidDscpNo = hidDscpNo;
    }

    public void setHidFmlyNo(String hidFmlyNo) {
        this.hidFmlyNo = hidFmlyNo;
    }

    public void setPsg_tp_dv_cd(String psg_tp_dv_cd) {
        this.psg_tp_dv_cd = psg_tp_dv_cd;
    }

    public void setPsrm_cl_cd(String psrm_cl_cd) {
        this.psrm_cl_cd = psrm_cl_cd;
    }
}
