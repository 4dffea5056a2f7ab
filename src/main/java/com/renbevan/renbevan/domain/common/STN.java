/*
 * Gson target for one station entry. stn_cd and stn_nm come from annotated keys, while group,
 * latitude, longitude and major match by field name. All values, the coordinates included, stay
 * Strings, and the class exposes only getters.
 */
package com.renbevan.renbevan.domain.common;

import com.google.gson.annotations.SerializedName;

public class STN {

    @SerializedName("stn_cd")
    String stnCd;

    @SerializedName("stn_nm")
    String stnNm;

    String group;
    String latitude;
    String longitude;
    String major;

    public String getGroup() {
        return group;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMajor() {
        return major;
    }

    public String getStnCd() {
        return stnCd;
    }

    public String getStnNm() {
        return stnNm;
    }
}
