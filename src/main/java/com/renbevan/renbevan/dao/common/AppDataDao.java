/*
 * Fetches the app-wide data file through CommonService.getAppData, passing getTimeStamp() as the
 * timeStamp query, and lets Gson map the JSON body into an AppDataResponse made of one Version
 * block and a list of Product entries. executeDao builds a fresh Retrofit service on every call,
 * stores the parsed result in mResponse and then hands it to processDomain. So getResponse returns
 * null until executeDao has run, and after that the latest parsed result; isPending is fixed at
 * false.
 */
package com.renbevan.renbevan.dao.common;

import com.google.gson.annotations.SerializedName;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.domain.KTCommonDomain;

import java.util.List;

public class AppDataDao extends KTCommonDao {
    /**
     * Written only by executeDao; each run replaces the previous response rather than merging into
     * it.
     */
    private AppDataResponse mResponse;

    @Override
    public int getId() {
        return R.id.dao_app_data;
    }

    @Override
    protected void executeDao() {
        // Retrofit builds the service proxy and performs the GET synchronously, so this line
        // blocks until the body is parsed; a network or parse failure surfaces here as an
        // exception before mResponse is assigned.
        mResponse = getRestAdapterBuilder().build().create(CommonService.class).getAppData(getTimeStamp());
        // Runs after the field is set, so if anything reached from processDomain calls
        // getResponse, it already sees the new data.
        processDomain(mResponse);
    }

    @Override
    public boolean isPending() {
        // Constant false with no setter, unlike the station DAOs, which start pending.
        return false;
    }

    public AppDataResponse getResponse() {
        return mResponse;
    }

    /**
     * Inner type filled by Gson; besides whatever KTCommonDomain declares, it reads only the
     * version and product keys, and any other top-level keys are ignored.
     */
    public class AppDataResponse extends KTCommonDomain {
        @SerializedName("version")
        private Version version;


        /**
         * The product key holds a JSON array; if the key is absent the list stays null rather than
         * empty, so callers iterating getProductList must check for null.
         */
        @SerializedName("product")
        private List<Product> productList;

        public List<Product> getProductList() {
            return productList;
        }


        public Version getVersion() {
            return version;
        }

        /**
         * One entry of the product array. Every field is a String filled from the upper-case key
         * in its annotation, so each value arrives as text with no parsing into numbers or dates,
         * and a key missing from an entry leaves its getter returning null.
         */
        public class Product {
            @SerializedName("DISP_CLS_DT")
            private String disp_cls_dt;
            @SerializedName("AR_TKT_CD")
            private String ar_tkt_cd;
            @SerializedName("DISP_DV_TAB")
            private String disp_dv_tab;
            /**
             * Declared ahead of its field, which sits further down under DISP_YN; member order has
             * no effect on how Gson maps the fields.
             */
            public String getDisp_yn() {
                return disp_yn;
            }

            @SerializedName("DISP_ST_DT")
            private String disp_st_dt;
            @SerializedName("GD_URL")
            private String gd_url;

            @SerializedName("DISP_DV_CD")
            private String disp_dv_cd;
            @SerializedName("DISP_STT_CD")
            private String disp_stt_cd;
            @SerializedName("DISP_CNT")
            private String disp_cnt;
            @SerializedName("GRD_YN")
            private String grd_yn;
            @SerializedName("POST_YN")
            private String post_yn;

            @SerializedName("READ_YN")
            private String read_yn;
            @SerializedName("TOUR_PLN_YN")
            private String tour_pln_yn;
            public String getDisp_cls_dt() {
                return disp_cls_dt;
            }

            public String getAr_tkt_cd() {
                return ar_tkt_cd;
            }

            public String getDisp_dv_tab() {
                return disp_dv_tab;
            }

            public String getDisp_st_dt() {
                return disp_st_dt;
            }

            public String getGd_url() {
                return gd_url;
            }

            public String getDisp_dv_cd() {
                return disp_dv_cd;
            }

            public String getDisp_stt_cd() {
                return disp_stt_cd;
            }

            public String getDisp_cnt() {
                return disp_cnt;
            }

            public String getGrd_yn() {
                return grd_yn;
            }

            public String getPost_yn() {
                return post_yn;
            }

            public String getRead_yn() {
                return read_yn;
            }

            public String getTour_pln_yn() {
                return tour_pln_yn;
            }

            public String getRmd_yn() {
                return rmd_yn;
            }

            public String getGd_img_fle_nm() {
                return gd_img_fle_nm;
            }

            public String getGd_img_sv_fle_nm() {
                return gd_img_sv_fle_nm;
            }

            public String getGd_img_sv_path() {
                return gd_img_sv_path;
            }

            public String getGd_m_img_fle_nm() {
                return gd_m_img_fle_nm;
            }

            public String getGd_m_img_sv_fle_nm() {
                return gd_m_img_sv_fle_nm;
            }

            public String getGd_m_img_sv_path() {
                return gd_m_img_sv_path;
            }

            public String getDisp_ordr() {
                return disp_ordr;
            }

            public String getChg_ps_id() {
                return chg_ps_id;
            }

            public String getChg_dttm() {
                return chg_dttm;
            }

            public String getReg_ps_id() {
                return reg_ps_id;
            }

            public String getReg_dttm() {
                return reg_dttm;
            }

            public String getDisp_group() {
                return disp_group;
            }

            public String getReg_dv_cd() {
                return reg_dv_cd;
            }

            public String getVr_gd_no() {
                return vr_gd_no;
            }

            public String getVr_gd_nm() {
                return vr_gd_nm;
            }

            /**
             * Backing fields for the getters declared above this point.
             */
            @SerializedName("RMD_YN")
            private String rmd_yn;

            @SerializedName("DISP_YN")
            private String disp_yn;

            @SerializedName("GD_IMG_FLE_NM")
            private String gd_img_fle_nm;

            @SerializedName("GD_IMG_SV_FLE_NM")
            private String gd_img_sv_fle_nm;

            @SerializedName("GD_IMG_SV_PATH")
            private String gd_img_sv_path;

            @SerializedName("GD_M_IMG_FLE_NM")
            private String gd_m_img_fle_nm;

            @SerializedName("GD_M_IMG_SV_FLE_NM")
            private String gd_m_img_sv_fle_nm;

            @SerializedName("GD_M_IMG_SV_PATH")
            private String  gd_m_img_sv_path;

            @SerializedName("DISP_ORDR")
            private String disp_ordr;

            @SerializedName("CHG_PS_ID")
            private String chg_ps_id;

            @SerializedName("CHG_DTTM")
            private String chg_dttm;

            @SerializedName("REG_PS_ID")
            private String reg_ps_id;

            @SerializedName("REG_DTTM")
            private String reg_dttm;

            @SerializedName("DISP_GROUP")
            private String disp_group;

            @SerializedName("REG_DV_CD")
            private String reg_dv_cd;

            @SerializedName("VR_GD_NO")
            private String vr_gd_no;

            @SerializedName("VR_GD_NM")
            private String vr_gd_nm;
        }

        /**
         * Version block of the response, five String values taken as-is; getNewVersion and
         * getOldVersion return text, so any comparison between the two is left to the caller.
         */
        public class Version {
            @SerializedName("NEWAVERSION")
            private String newVersion;
            @SerializedName("OLDAVERSION")
            private String oldVersion;
            @SerializedName("AMESSAGE")
            private String aMessage;
            @SerializedName("AADDMSG")
            private String AADDMSG;
            @SerializedName("AADD2MSG")
            private String AADD2MSG;

            public String getNewVersion() {
                return newVersion;
            }

            public String getOldVersion() {
                return oldVersion;
            }

            public String getAMessage() {
                return aMessage;
            }

            public String getAADDMSG() {
                return AADDMSG;
            }

            public String getAADD2MSG() {
                return AADD2MSG;
            }
        }
    }
}
