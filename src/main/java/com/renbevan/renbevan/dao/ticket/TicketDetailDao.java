/*
 * Looks up one issued ticket. setRequest supplies the four lookup values. executeDao sends them,
 * with device, version and key, through TicketService.getTicketDetail and hands the result to
 * processDomain. getResponse then returns the parsed TicketDetailResponse. That response holds
 * passenger, companion, fare, status and original-ticket fields as strings, plus a TicketInfos
 * wrapper whose tk_info list carries the legs as TicketInfo objects. The request must be set
 * before executeDao runs.
 */
package com.renbevan.renbevan.dao.ticket;

import com.google.gson.annotations.SerializedName;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.dao.KTCommonRequest;
import com.renbevan.renbevan.domain.KTCommonDomain;
import com.renbevan.renbevan.vo.TicketInfo;

import java.util.List;

/**
 * 승차권 정보 보기: one issued ticket, found by its sale date, window, sale number and return
 * password.
 */
public class TicketDetailDao extends KTCommonDao {

    /**
     * Set by setRequest and read only inside executeDao.
     */
    private TicketDetailRequest mRequest;
    /**
     * Null until executeDao has run, so getResponse returns null before that.
     */
    private TicketDetailResponse mResponse;

    @Override
    protected void executeDao() {
        // The four lookup values follow device, version and key in the order getTicketDetail
        // declares them. All of them are passed as unparsed strings.
        mResponse = getRestAdapterBuilder().build().create(TicketService.class).getTicketDetail(
                mRequest.getDevice(), mRequest.getVersion(), mRequest.getKey(),
                mRequest.getSaleDt(), mRequest.getWctNo(), mRequest.getSaleSqNo(), mRequest.getRetPwd());

        processDomain(mResponse);
    }

    @Override
    public int getId() {
        return R.id.dao_ticket_detail;
    }

    public TicketDetailResponse getResponse() {
        return mResponse;
    }

    public void setRequest(TicketDetailRequest mRequest) {
        this.mRequest = mRequest;
    }

    /**
     * No format checks are made here. Each value goes to the service exactly as set, and Retrofit
     * 1 omits any that are null.
     */
    public class TicketDetailRequest extends KTCommonRequest {

        private String saleDt;      // 판매일자
        private String wctNo;       // 발권창구
        private String saleSqNo;    // 판매번호
        private String retPwd;      // 반환 비밀번호

        public String getRetPwd() {
            return retPwd;
        }

        public String getSaleDt() {
            return saleDt;
        }

        public String getSaleSqNo() {
            return saleSqNo;
        }

        public String getWctNo() {
            return wctNo;
        }

        public void setRetPwd(String retPwd) {
            this.retPwd = retPwd;
        }

        public void setSaleDt(String saleDt) {
            this.saleDt = saleDt;
        }

        public void setSaleSqNo(String saleSqNo) {
            this.saleSqNo = saleSqNo;
        }

        public void setWctNo(String wctNo) {
            this.wctNo = wctNo;
        }
    }

    /**
     * Also stored as JSON for the offline ticket screens, so keep it plain data.
     */
    public class TicketDetailResponse extends KTCommonDomain {

        /**
         * Passenger fields come first, then companion fields. Each is a String filled from the
         * JSON key in its annotation, and a key the server omits leaves its field null.
         */
        @SerializedName("h_abrd_ps_nm")
        private String h_abrd_ps_nm;
        @SerializedName("h_abrd_ps_sex")
        private String h_abrd_ps_sex;
        @SerializedName("s_brth")
        private String s_brth;
        @SerializedName("h_compa_nm")
        private String h_compa_nm;
        @SerializedName("h_compa_brth")
        private String h_compa_brth;
        @SerializedName("h_compa_sex_dv")
        private String h_compa_sex_dv;
        /**
         * Flags and codes such as h_dlay_flg, h_ret_flg and h_tk_stt_cd are kept as raw strings.
         * This class does not interpret them.
         */
        @SerializedName("h_dlay_flg")
        private String h_dlay_flg;
        @SerializedName("h_dscp_no")
        private String h_dscp_no;
        @SerializedName("h_dtour")
        private String h_dtour;
        @SerializedName("h_guide")
        private String h_guide;
        /**
         * These four h_orgtk_ fields match, by name, the four h_orgtk_ inputs of
         * TicketCommitionRequest.
         */
        @SerializedName("h_orgtk_ret_pwd")
        private String h_orgtk_ret_pwd;
        @SerializedName("h_orgtk_ret_sale_dt")
        private String h_orgtk_ret_sale_dt;
        @SerializedName("h_orgtk_sale_sqno")
        private String h_orgtk_sale_sqno;
        @SerializedName("h_orgtk_wct_no")
        private String h_orgtk_wct_no;
        @SerializedName("h_pbp_acep_tgt_flg")
        private String h_pbp_acep_tgt_flg;
        @SerializedName("h_pnr_no")
        private String h_pnr_no;
        @SerializedName("h_ret_flg")
        private String h_ret_flg;
        @SerializedName("h_sale_dt")
        private String h_sale_dt;
        @SerializedName("h_sale_tm")
        private String h_sale_tm;
        @SerializedName("h_schd_tk_knd_cd")
        private String h_schd_tk_knd_cd;
        @SerializedName("h_stl_tp_cd")
        private String h_stl_tp_cd;
        @SerializedName("h_tk_knd_cd")
        private String h_tk_knd_cd;
        @SerializedName("h_tk_knd_nm")
        private String h_tk_knd_nm;
        @SerializedName("h_tk_stt_cd")
        private String h_tk_stt_cd;
        /**
         * The three h_tot_ amounts arrive as strings and need parsing before any arithmetic.
         */
        @SerializedName("h_tot_disc_amt")
        private String h_tot_disc_amt;
        @SerializedName("h_tot_fare_amt")
        private String h_tot_fare_amt;
        @SerializedName("h_tot_rcvd_amt")
        private String h_tot_rcvd_amt;
        @SerializedName("h_wct_nm")
        private String h_wct_nm;
        /**
         * Null when the reply has no tk_infos, so callers check it before calling
         * getTicketInfoList.
         */
        @SerializedName("tk_infos")
        private TicketInfos ticketInfos;

        public String getH_abrd_ps_nm() {
            return h_abrd_ps_nm;
        }

        public String getH_abrd_ps_sex() {
            return h_abrd_ps_sex;
        }

        public String getS_brth() {
            return s_brth;
        }

        public String getH_compa_nm() {
            return h_compa_nm;
        }

        public String getH_compa_brth() {
            return h_compa_brth;
        }

        public String getH_compa_sex_dv() {
            return h_compa_sex_dv;
        }

        public String getH_dlay_flg() {
            return h_dlay_flg;
        }

        public String getH_dscp_no() {
            return h_dscp_no;
        }

        public String getH_dtour() {
            return h_dtour;
        }

        public String getH_guide() {
            return h_guide;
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

        public String getH_pbp_acep_tgt_flg() {
            return h_pbp_acep_tgt_flg;
        }

        public String getH_pnr_no() {
            return h_pnr_no;
        }

        public String getH_ret_flg() {
            return h_ret_flg;
        }

        public String getH_sale_dt() {
            return h_sale_dt;
        }

        public String getH_sale_tm() {
            return h_sale_tm;
        }

        public String getH_schd_tk_knd_cd() {
            return h_schd_tk_knd_cd;
        }

        public String getH_stl_tp_cd() {
            return h_stl_tp_cd;
        }

        public String getH_tk_knd_cd() {
            return h_tk_knd_cd;
        }

        public String getH_tk_knd_nm() {
            return h_tk_knd_nm;
        }

        public String getH_tk_stt_cd() {
            return h_tk_stt_cd;
        }

        public String getH_tot_disc_amt() {
            return h_tot_disc_amt;
        }

        public String getH_tot_fare_amt() {
            return h_tot_fare_amt;
        }

        public String getH_tot_rcvd_amt() {
            return h_tot_rcvd_amt;
        }

        public String getH_wct_nm() {
            return h_wct_nm;
        }

        public TicketInfos getTicketInfos() {
            return ticketInfos;
        }

        /**
         * The only setter on the response. Every other field can only be read through this class
         * once it is parsed.
         */
        public void setH_pbp_acep_tgt_flg(String h_pbp_acep_tgt_flg) {
            this.h_pbp_acep_tgt_flg = h_pbp_acep_tgt_flg;
        }
    }

    /**
     * The ticket's legs sit one level down, under tk_infos and then tk_info.
     */
    public class TicketInfos {
        /**
         * Null when tk_info is absent. Element order follows the order of the JSON array.
         */
        @SerializedName("tk_info")
        private List<TicketInfo> ticketInfoList;

        public List<TicketInfo> getTicketInfoList() {
            return ticketInfoList;
        }
    }
}
