package com.renbevan.renbevan.domain.pass;

import com.a.a.a.b;

/**
 * Holds one value in two forms, Korean and English, and either may be null.
 */
public class WctInfo {

    @b(a = "kor_cd_val")
    private String korCdVal;

    @b(a = "eng_cd_val")
    private String engCdVal;

    public String getEngCdVal() {
        return engCdVal;
    }

    public String getKorCdVal() {
        return korCdVal;
    }
}
