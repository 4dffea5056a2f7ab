/*
 * Carries a sale date, a sale sequence number and a return password read by Gson from matching
 * JSON keys; with only getters, these are set just during deserialization and stay null when a key
 * is missing.
 */
package com.renbevan.renbevan.domain.ticket;

import com.google.gson.annotations.SerializedName;

public class TicketInfo {
    /**
     * 판매일자
     */
    @SerializedName("h_sale_dt")
    private String h_sale_dt;

    /**
     * 판매 순번
     */
    @SerializedName("h_sale_sqno")
    private String h_sale_sqno;

    /**
     * 반환 비밀번호
     */
    @SerializedName("h_tk_ret_pwd")
    private String h_tk_ret_pwd;

    public String getH_sale_dt() {
        return h_sale_dt;
    }

    public String getH_sale_sqno() {
        return h_sale_sqno;
    }

    public String getH_tk_ret_pwd() {
        return h_tk_ret_pwd;
    }
}
