/*
 * Read-only Gson target with three String fields taken from h_pnr_no, h_use_open_dt and
 * h_item_sqno. The date and the sequence number stay raw text, and nothing parses or checks them.
 */
package com.renbevan.renbevan.domain.pass;

import com.google.gson.annotations.SerializedName;

public class PassInfo {


    @SerializedName("h_pnr_no")
    private String pnrNo;

    @SerializedName("h_use_open_dt")
    private String useOpenDt;

    @SerializedName("h_item_sqno")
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
