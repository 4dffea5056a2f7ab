/*
 * Holds one record deserialized by Gson, with each of its eight String fields filled from the JSON
 * key named in its @SerializedName annotation. Unlike most of the neighbouring domain classes it
 * also has a public setter for every field, so an instance can be built or changed in code as well
 * as parsed. No getter or setter converts, trims or checks its value. Codes, dates and amounts all
 * stay as the raw text that arrived, and a key absent from the JSON leaves its field null.
 */
package com.renbevan.renbevan.domain;

import com.google.gson.annotations.SerializedName;

public class DiscountCoupon {

    @SerializedName("h_cpn_no")
    private String h_cpn_no;

    @SerializedName("h_disc_rt_amt_dv_cd")
    private String h_disc_rt_amt_dv_cd;

    @SerializedName("h_fdcert_mg_cls_dt")
    private String h_fdcert_mg_cls_dt;

    @SerializedName("h_fdcert_mg_st_dt")
    private String h_fdcert_mg_st_dt;

    /**
     * The four *_disc_rt_amt fields form a two-by-two set over inwk/wknd and fare/prc. They are
     * kept as Strings, so any arithmetic needs parsing by the caller, which must handle null and
     * non-numeric text.
     */
    @SerializedName("h_inwk_fare_disc_rt_amt")
    private String h_inwk_fare_disc_rt_amt;

    @SerializedName("h_inwk_prc_disc_rt_amt")
    private String h_inwk_prc_disc_rt_amt;

    @SerializedName("h_wknd_fare_disc_rt_amt")
    private String h_wknd_fare_disc_rt_amt;

    @SerializedName("h_wknd_prc_disc_rt_amt")
    private String h_wknd_prc_disc_rt_amt;

    public String getH_cpn_no() {
        return h_cpn_no;
    }

    public String getH_disc_rt_amt_dv_cd() {
        return h_disc_rt_amt_dv_cd;
    }

    public String getH_fdcert_mg_cls_dt() {
        return h_fdcert_mg_cls_dt;
    }

    public String getH_fdcert_mg_st_dt() {
        return h_fdcert_mg_st_dt;
    }

    public String getH_inwk_fare_disc_rt_amt() {
        return h_inwk_fare_disc_rt_amt;
    }

    public String getH_inwk_prc_disc_rt_amt() {
        return h_inwk_prc_disc_rt_amt;
    }

    public String getH_wknd_fare_disc_rt_amt() {
        return h_wknd_fare_disc_rt_amt;
    }

    public String getH_wknd_prc_disc_rt_amt() {
        return h_wknd_prc_disc_rt_amt;
    }

    public void setH_cpn_no(String h_cpn_no) {
        this.h_cpn_no = h_cpn_no;
    }

    public void setH_disc_rt_amt_dv_cd(String h_disc_rt_amt_dv_cd) {
        this.h_disc_rt_amt_dv_cd = h_disc_rt_amt_dv_cd;
    }

    public void setH_fdcert_mg_cls_dt(String h_fdcert_mg_cls_dt) {
        this.h_fdcert_mg_cls_dt = h_fdcert_mg_cls_dt;
    }

    public void setH_fdcert_mg_st_dt(String h_fdcert_mg_st_dt) {
        this.h_fdcert_mg_st_dt = h_fdcert_mg_st_dt;
    }

    public void setH_inwk_fare_disc_rt_amt(String h_inwk_fare_disc_rt_amt) {
        this.h_inwk_fare_disc_rt_amt = h_inwk_fare_disc_rt_amt;
    }

    public void setH_inwk_prc_disc_rt_amt(String h_inwk_prc_disc_rt_amt) {
        this.h_inwk_prc_disc_rt_amt = h_inwk_prc_disc_rt_amt;
    }

    public void setH_wknd_fare_disc_rt_amt(String h_wknd_fare_disc_rt_amt) {
        this.h_wknd_fare_disc_rt_amt = h_wknd_fare_disc_rt_amt;
    }

    public void setH_wknd_prc_disc_rt_amt(String h_wknd_prc_disc_rt_amt) {
        this.h_wknd_prc_disc_rt_amt = h_wknd_prc_disc_rt_amt;
    }
}
