package com.renbevan.renbevan.dao.reservation;

import com.google.gson.annotations.SerializedName;
import com.renbevan.renbevan.domain.KTCommonDomain;

/**
 * Result of a train inquiry. There are no setters, and every getter returns the stored value as
 * is, including null.
 */
public class RsvInquiryResponse extends KTCommonDomain {

    // 도착지
    @SerializedName("h_rec_arv_rs_stn_nm")
    private String h_rec_arv_rs_stn_nm;

    // 출발지
    @SerializedName("h_rec_dpt_rs_stn_nm")
    private String h_rec_dpt_rs_stn_nm;

    @SerializedName("h_menu_id")
    private String menuId;

    // 열차출발기본정보
    @SerializedName("trn_infos")
    private RsvInquiryDao.TrainInfos trainInfos;

    /**
     * RsvInquiryDao.isMore treats only "Y" as meaning a next page exists.
     */
    @SerializedName("h_next_pg_flg")
    private String strNextPageFlag;

    // 잡아이디 (통합조회 물리는지 확인 체크용)
    @SerializedName("strJobId")
    private String strJobId;

    /**
     * method name : getH_rec_arv_rs_stn_nm <br />
     * description : getter H_rec_arv_rs_stn_nm <br />
     */
    public String getH_rec_arv_rs_stn_nm() {
        return h_rec_arv_rs_stn_nm;
    }

    /**
     * method name : getH_rec_dpt_rs_stn_nm <br />
     * description : getter H_rec_dpt_rs_stn_nm <br />
     */
    public String getH_rec_dpt_rs_stn_nm() {
        return h_rec_dpt_rs_stn_nm;
    }

    /**
     * method name : getMenuId <br />
     * description : getter MenuId <br />
     */
    public String getMenuId() {
        return menuId;
    }

    /**
     * method name : getStrJobId <br />
     * description : getter strJobId <br />
     */
    public String getStrJobId() {
        // RsvInquiryDao.isTransfer compares this value with "2" to detect a transfer result.
        return strJobId;
    }

    /**
     * method name : getStrNextPageFlag <br />
     * description : getter StrNextPageFlag <br />
     */
    public String getStrNextPageFlag() {
        return strNextPageFlag;
    }

    /**
     * method name : getTrainInfos <br />
     * description : getter TrainInfos <br />
     */
    public RsvInquiryDao.TrainInfos getTrainInfos() {
        // RsvInquiryDao's set*Time methods read the last one or two entries of this list.
        return trainInfos;
    }

}
