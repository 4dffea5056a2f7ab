/*
 * Read-only Gson target pairing two String values, kor_cd_val and eng_cd_val, each exposed through
 * a getter; nothing links or validates them.
 */
package com.renbevan.renbevan.domain.pass;

import com.google.gson.annotations.SerializedName;

public class WctInfo {

    @SerializedName("kor_cd_val")
    private String korCdVal;

    @SerializedName("eng_cd_val")
    private String engCdVal;

    public String getEngCdVal() {
        return engCdVal;
    }

    public String getKorCdVal() {
        return korCdVal;
    }
}
