/*
 * Collects six discount values into a string map, each setter storing its argument under the
 * matching DiscountService form key.
 */
package com.renbevan.renbevan.dao.discount;

import java.util.HashMap;
import java.util.Map;

public class DiscountPriceMap {
    private Map<String,String> mMap = new HashMap<>();

    /**
     * Returns the live map itself, so later setters show through; setting a key again replaces its
     * value.
     */
    public Map<String, String> getDiscountPriceMap() {
        return mMap;
    }

    public void setPsrmClCd(String psrmClCd) {
        mMap.put("psrm_cl_cd",psrmClCd);
    }

    public void setPsgTpDvDd(String psgTpDvCd) {
        mMap.put("psg_tp_dv_cd",psgTpDvCd);
    }

    public void setDcntKndCd1(String dcntKndCd1) {
        mMap.put("dcnt_knd_cd1",dcntKndCd1);
    }

    public void setHidDscpNo(String hidDscpNo) {
        mMap.put("hidDscpNo", hidDscpNo);
    }

    public void setHidDcntKndCd(String hidDcntKndCd) {
        mMap.put("hidDcntKndCd", hidDcntKndCd);
    }

    public void setHidFmlyNo(String hidFmlyNo) {
        mMap.put("hidFmlyNo", hidFmlyNo);
    }
}
