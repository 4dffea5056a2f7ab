package com.renbevan.renbevan.domain.pass;

import com.a.a.a.b;

import java.util.List;

/**
 * Groups one kind code with its period options and age options.
 */
public class PassMainInfo {

    @b(a = "h_cmtr_knd_cd")
    private String cmtrKndCd;

    @b(a = "h_cmtr_knd_nm")
    private String cmtrKndNm;

    @b(a = "pass_periodinfo")
    private List<PassPeriodInfo> passPeriodInfoList;

    @b(a = "h_cmtr_srt_cd")
    private String cmtrSrtCd;

    @b(a = "h_comn_cd_nm")
    private String comnCdNm;

    @b(a = "pass_ageinfo")
    private List<PassAgeInfo> passAgeInfoList;


    public String getCmtrKndCd() {
        return cmtrKndCd;
    }

    public String getCmtrKndNm() {
        return cmtrKndNm;
    }

    public String getCmtrSrtCd() {
        return cmtrSrtCd;
    }

    public String getComnCdNm() {
        return comnCdNm;
    }

    /**
     * Returns the held list itself, not a copy, so changes made by the caller affect this object.
     * The result may be null.
     */
    public List<PassAgeInfo> getPassAgeInfoList() {
        return passAgeInfoList;
    }

    /**
     * Returns the held list itself, not a copy, so changes made by the caller affect this object.
     * The result may be null.
     */
    public List<PassPeriodInfo> getPassPeriodInfoList() {
        return passPeriodInfoList;
    }

}
