package com.renbevan.renbevan.domain.pass;

import com.a.a.a.b;

/**
 * Read-only holder; the date and sequence number are Strings, not parsed values.
 */
public class PassInfo {


    @b(a = "h_pnr_no")
    private String pnrNo;

    @b(a = "h_use_open_dt")
    private String useOpenDt;

    @b(a = "h_item_sqno")
    private String itemSqNo;

    public String getItemSqNo() {
        return itemSqNo;
    }

    public String getPnrNo() {
        return pnrNo;
    }

    public String getUseOpenDt() {
        return useOpenDt;
    }
}
