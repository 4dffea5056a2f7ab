/*
 * Carries one reservation record that Gson builds from JSON and exposes only through getters, so
 * the values are fixed once parsed. Three fields are renamed with @SerializedName, and every other
 * field is read under a key equal to its own field name. Apart from the settlement state, each
 * value arrives as a string, including dates, amounts and codes. A key absent from the input
 * leaves its field null.
 */
package com.renbevan.renbevan.domain.reservation;

import com.google.gson.annotations.SerializedName;
import com.renbevan.renbevan.domain.type.SettlementStateType;

import java.io.Serializable;

/**
 * Implementing Serializable lets the record pass through Java serialization. That also needs
 * SettlementStateType to be serializable whenever the field is set, or writing an instance throws
 * NotSerializableException.
 */
public class ReservationProduct implements Serializable {

    public String getDeadlineSettlement() {
        return deadlineSettlement;
    }

    public String getProductName() {
        return productName;
    }

    /**
     * Returns null when the input had no strStlSttCd key.
     */
    public SettlementStateType getSettlementStateType() {
        return settlementStateType;
    }

    public String getStrActMrkAmt() {
        return strActMrkAmt;
    }

    public String getStrCgPsId() {
        return strCgPsId;
    }

    public String getStrChgDttm() {
        return strChgDttm;
    }

    public String getStrChgPsId() {
        return strChgPsId;
    }

    public String getStrCncDlnDt() {
        return strCncDlnDt;
    }

    public String getStrCsmrFareSum() {
        return strCsmrFareSum;
    }

    public String getStrCustClCd() {
        return strCustClCd;
    }

    public String getStrCustDvCd() {
        return strCustDvCd;
    }

    public String getStrCustNo() {
        return strCustNo;
    }

    public String getStrCustSrtCd() {
        return strCustSrtCd;
    }

    public String getStrDptDt() {
        return strDptDt;
    }

    public String getStrGdSrtCd() {
        return strGdSrtCd;
    }

    public String getStrIndztDiscAmtSum() {
        return strIndztDiscAmtSum;
    }

    public String getStrMedDvCd() {
        return strMedDvCd;
    }

    public String getStrMrkAmtSum() {
        return strMrkAmtSum;
    }

    public String getStrMrkFeeSum() {
        return strMrkFeeSum;
    }

    public String getStrRailMbNo() {
        return strRailMbNo;
    }

    public String getStrRegDttm() {
        return strRegDttm;
    }

    public String getStrRegPsId() {
        return strRegPsId;
    }

    public String getStrRestAmt() {
        return strRestAmt;
    }

    public String getStrRsvCfmKndCd() {
        return strRsvCfmKndCd;
    }

    public String getStrRsvKndCd() {
        return strRsvKndCd;
    }

    public String getStrRsvPsEmailAdr() {
        return strRsvPsEmailAdr;
    }

    public String getStrRsvPsNm() {
        return strRsvPsNm;
    }

    public String getStrRsvPsRrn() {
        return strRsvPsRrn;
    }

    public String getStrRsvPsTelNo() {
        return strRsvPsTelNo;
    }

    public String getStrRsvPsTelNo2() {
        return strRsvPsTelNo2;
    }

    public String getStrRsvRcpDt() {
        return strRsvRcpDt;
    }

    public String getStrRsvSttCd() {
        return strRsvSttCd;
    }

    public String getStrRsvSttNm() {
        return strRsvSttNm;
    }

    public String getStrSplEntId() {
        return strSplEntId;
    }

    public String getStrSplEntVrRsvNo() {
        return strSplEntVrRsvNo;
    }

    public String getStrStlAmt() {
        return strStlAmt;
    }

    public String getStrStlDlnChgRsn() {
        return strStlDlnChgRsn;
    }

    /**
     * Returns the value under the key strString1, or null if that key was absent.
     */
    public String getStrString1() {
        return strString1;
    }

    public String getStrStxSum() {
        return strStxSum;
    }

    public String getStrVrRsvNo() {
        return strVrRsvNo;
    }

    public String getStrVrRsvSqno() {
        return strVrRsvSqno;
    }

    public String getStrWctNo() {
        return strWctNo;
    }

    /**
     * Gson converts the strStlSttCd value into SettlementStateType rather than keeping the text,
     * so the values it accepts depend on how that type is read.
     */
    @SerializedName("strStlSttCd")
    private SettlementStateType settlementStateType;//결제상태

    @SerializedName("strStlDlnDt")
    private String deadlineSettlement;//결제기한

    @SerializedName("strGdNm")
    private String productName;//상품이름

    /**
     * Fields from here down carry no annotation, so renaming any of them changes the JSON key Gson
     * looks for and silently leaves the field null.
     */
    private String strCustNo;//회원번호
    private String strCustClCd;//회원등급코드
    private String strCustSrtCd;//회원구분코드
    private String strGdSrtCd;//상품그룹유형
    private String strRsvSttCd;//예약상태코드
    private String strRsvSttNm;//예약상태이름
    private String strWctNo;//요청번호
    private String strVrRsvNo;//VR예약번호
    private String strVrRsvSqno;//VR예약순서번호
    private String strRsvRcpDt;//예약접수일시
    private String strRsvPsNm;//예약자이름
    private String strRsvPsRrn;//예약주민등록번호
    private String strRsvPsTelNo;//예약자전화번호
    private String strRsvPsTelNo2;//예약자전화번호2
    private String strRsvPsEmailAdr;//예약자이메일주소
    private String strRailMbNo;//철도회원번호
    private String strRsvKndCd;//예약종류코드
    private String strCncDlnDt;//취소기한
    private String strDptDt;//날짜
    /**
     * The amount fields below are strings. A caller summing, say, "5000" and "300" must parse them
     * first, and Integer.parseInt on a null or empty value throws NumberFormatException.
     */
    private String strCsmrFareSum;//소비자요금
    private String strMrkFeeSum;//수수료
    private String strStlAmt;//정산
    private String strRestAmt;//잔액
    private String strMrkAmtSum;//판매금액
    private String strActMrkAmt;// 실수금액
    private String strIndztDiscAmtSum;//별도할인금액
    private String strRegPsId;//등록자ID
    private String strRegDttm;//등록일시
    private String strChgDttm;//수정일시
    private String strStlDlnChgRsn;//결제기한변경
    /**
     * strCgPsId and strChgPsId are separate keys with separate getters, and each is filled only
     * from its own name.
     */
    private String strCgPsId;//수정자ID
    private String strChgPsId;
    private String strString1;
    private String strSplEntId;//입점사ID
    private String strSplEntVrRsvNo;//입점사VR예약번호
    private String strRsvCfmKndCd;//예약인증종류코드
    /**
     * These last fields also map by exact name. For example, getStrStxSum returns whatever the
     * strStxSum key held.
     */
    private String strStxSum;
    private String strCustDvCd;
    private String strMedDvCd;

}
