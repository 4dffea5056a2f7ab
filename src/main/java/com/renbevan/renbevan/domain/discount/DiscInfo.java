/*
 * Read-only Gson target holding five String fields, each mapped from the h_-prefixed JSON key in
 * its annotation. With no setters or constructor, values come from deserialization, and a key
 * missing from the JSON leaves its getter returning null. h_dlay_fare is held as text rather than
 * a number, so callers must parse it.
 */
package com.renbevan.renbevan.domain.discount;

import com.google.gson.annotations.SerializedName;

public class DiscInfo {
    @SerializedName("h_dlay_fare")
    private String h_dlay_fare;

    @SerializedName("h_orgtk_ret_pwd")
    private String h_orgtk_ret_pwd;

    @SerializedName("h_orgtk_ret_sale_dt")
    private String h_orgtk_ret_sale_dt;

    @SerializedName("h_orgtk_sale_sqno")
    private String h_orgtk_sale_sqno;

    @SerializedName("h_orgtk_wct_no")
    private String h_orgtk_wct_no;

    public String getH_dlay_fare() {
        return h_dlay_fare;
    }

    public String getH_orgtk_ret_pwd() {
        return h_orgtk_ret_pwd;
    }

    public String getH_orgtk_ret_sale_dt() {
        return h_orgtk_ret_sale_dt;
    }

    public String getH_orgtk_sale_sqno() {
        return h_orgtk_sale_sqno;
    }

    public String getH_orgtk_wct_no() {
        return h_orgtk_wct_no;
    }
}
