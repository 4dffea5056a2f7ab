/*
 * Gson target for one pass type that nests two lists. The pass_periodinfo array is parsed into
 * PassPeriodInfo items and pass_ageinfo into PassAgeInfo items, alongside four String fields.
 */
package com.renbevan.renbevan.domain.pass;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PassMainInfo {

    @SerializedName("h_cmtr_knd_cd")
    private String cmtrKndCd;

    @SerializedName("h_cmtr_knd_nm")
    private String cmtrKndNm;

    @SerializedName("pass_periodinfo")
    private List<PassPeriodInfo> passPeriodInfoList;

    @SerializedName("h_cmtr_srt_cd")
    private String cmtrSrtCd;

    @SerializedName("h_comn_cd_nm")
    private String comnCdNm;

    @SerializedName("pass_ageinfo")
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
     * Returns the list object itself, so changes a caller makes to it show up here. If the JSON
     * has no pass_ageinfo key, the result is null rather than an empty list.
     */
    public List<PassAgeInfo> getPassAgeInfoList() {
        return passAgeInfoList;
    }

    public List<PassPeriodInfo> getPassPeriodInfoList() {
        return passPeriodInfoList;
    }

}
