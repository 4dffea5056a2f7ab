/*
 * Gson target for a member record. It extends KTCommonDomain, so the same JSON object also fills
 * the inherited result and message fields. There are getters but no setters or constructor, so
 * values come from deserialization.
 */
package com.renbevan.renbevan.domain;

import com.google.gson.annotations.SerializedName;

public class Member extends KTCommonDomain {

    @SerializedName("Key")
    private String key;

    private String strCustNm;

    /**
     * The JSON key starts with an upper-case S while the field name does not, so this annotation
     * is what makes the two match.
     */
    @SerializedName("StrCustDvCd")
    private String strCustDvCd;

    private String strEmailAdr;
    private String strCustClCd;
    private String strCustSrtCd;
    private String strCustNo;
    private String strDiscCrdReisuFlg;
    private String strMbCrdNo;
    private String strDiscCouponFlg;

    private String strGoffStnCd;
    private String strGoffStnNm;
    private String strAbrdStnCd;
    private String strAbrdStnNm;

    public String getKey() {
        return key;
    }

    public String getStrAbrdStnCd() {
        return strAbrdStnCd;
    }

    public String getStrAbrdStnNm() {
        return strAbrdStnNm;
    }

    public String getStrCustClCd() {
        return strCustClCd;
    }

    public String getStrCustDvCd() {
        return strCustDvCd;
    }

    public String getStrCustNm() {
        return strCustNm;
    }

    public String getStrCustNo() {
        return strCustNo;
    }

    public String getStrCustSrtCd() {
        return strCustSrtCd;
    }

    public String getStrDiscCouponFlg() {
        return strDiscCouponFlg;
    }

    public String getStrDiscCrdReisuFlg() {
        return strDiscCrdReisuFlg;
    }

    public String getStrEmailAdr() {
        return strEmailAdr;
    }

    public String getStrGoffStnCd() {
        return strGoffStnCd;
    }

    public String getStrGoffStnNm() {
        return strGoffStnNm;
    }

    public String getStrMbCrdNo() {
        return strMbCrdNo;
    }
}
