/*
 * Carries the three result fields, strResult, h_msg_cd and h_msg_txt, that Gson fills from a
 * response. Subclasses such as Member inherit them, so one parse yields both sets of fields.
 */
package com.renbevan.renbevan.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class KTCommonDomain implements Serializable{

    @SerializedName("strResult")
    private String strResult;

    @SerializedName("h_msg_cd")
    private String hMsgCd;

    @SerializedName("h_msg_txt")
    private String hMsgTxt;

    public String getStrResult() {
        return strResult;
    }

    public String gethMsgCd() {
        return hMsgCd;
    }

    public String gethMsgTxt() {
        return hMsgTxt;
    }
}
