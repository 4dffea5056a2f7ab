/*
 * Fetches a ticket receipt from the ticket service and holds the parsed reply. A caller first
 * hands over a TicketReceiptRequest with setRequest. executeDao then sends the request's device,
 * version and key, plus the four h_orgtk_ values, through a TicketService proxy built from the
 * inherited REST adapter builder. The reply is stored and passed to processDomain, after which
 * getResponse returns it. The nested response classes mirror the JSON: receipt_infos holds a
 * receipt_info list, and each entry has its own stl_info list.
 */
package com.renbevan.renbevan.dao.ticket;

import com.google.gson.annotations.SerializedName;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.dao.KTCommonRequest;
import com.renbevan.renbevan.domain.KTCommonDomain;

import java.io.Serializable;
import java.util.List;

/**
 * 승차권 영수증. The request travels to TicketReceiptActivity in an Intent, so this DAO is
 * Serializable.
 */
public class TicketReceiptDao extends KTCommonDao implements Serializable {

    /**
     * Must be set through setRequest before executeDao runs; executeDao reads it without a null
     * check, so a missing request ends in a NullPointerException.
     */
    private TicketReceiptRequest mRequest;
    /**
     * Stays null until executeDao has run; it is assigned before processDomain is called, so
     * getResponse returns the reply even if processDomain throws.
     */
    private TicketReceiptResponse mResponse;

    @Override
    protected void executeDao() {
        // The service method returns the parsed reply directly, so the call runs synchronously on
        // the calling thread; arguments are matched by position, so their order must follow
        // TicketService.getTicketReceipt's parameters.
        mResponse = getRestAdapterBuilder().build().create(TicketService.class).getTicketReceipt(
                mRequest.getDevice(), mRequest.getVersion(), mRequest.getKey(),
                mRequest.getH_orgtk_sale_dt(), mRequest.getH_orgtk_wct_no(), mRequest.getH_orgtk_sale_sqno(),
                mRequest.getH_orgtk_tk_ret_pwd());

        // Runs the base class's handling on the reply that is already stored in mResponse.
        processDomain(mResponse);
    }

    @Override
    public int getId() {
        // Returns the resource id declared for this DAO, not a database row id.
        return R.id.dao_ticket_receipt;
    }

    /**
     * Null before executeDao has run.
     */
    public TicketReceiptResponse getResponse() {
        return mResponse;
    }

    /**
     * Keeps the reference, not a copy, so changes made to the request afterwards reach the next
     * executeDao.
     */
    public void setRequest(TicketReceiptRequest mRequest) {
        this.mRequest = mRequest;
    }

    /**
     * Non-static inner class, so an instance needs an enclosing TicketReceiptDao, as in dao.new
     * TicketReceiptRequest(); the device, version and key getters are inherited from
     * KTCommonRequest.
     */
    public class TicketReceiptRequest extends KTCommonRequest {

        /**
         * All four values are sent as given; nothing here checks their format or emptiness.
         */
        private String h_orgtk_sale_dt;
        private String h_orgtk_wct_no;
        private String h_orgtk_sale_sqno;
        private String h_orgtk_tk_ret_pwd;

        public String getH_orgtk_sale_dt() {
            return h_orgtk_sale_dt;
        }

        public String getH_orgtk_sale_sqno() {
            return h_orgtk_sale_sqno;
        }

        public String getH_orgtk_tk_ret_pwd() {
            return h_orgtk_tk_ret_pwd;
        }

        public String getH_orgtk_wct_no() {
            return h_orgtk_wct_no;
        }

        public void setH_orgtk_sale_dt(String h_orgtk_sale_dt) {
            this.h_orgtk_sale_dt = h_orgtk_sale_dt;
        }

        public void setH_orgtk_sale_sqno(String h_orgtk_sale_sqno) {
            this.h_orgtk_sale_sqno = h_orgtk_sale_sqno;
        }

        public void setH_orgtk_tk_ret_pwd(String h_orgtk_tk_ret_pwd) {
            this.h_orgtk_tk_ret_pwd = h_orgtk_tk_ret_pwd;
        }

        public void setH_orgtk_wct_no(String h_orgtk_wct_no) {
            this.h_orgtk_wct_no = h_orgtk_wct_no;
        }
    }

    /**
     * Any fields beyond receipt_infos come from KTCommonDomain; this object is what processDomain
     * receives.
     */
    public class TicketReceiptResponse extends KTCommonDomain {

        /**
         * Gson leaves this null when the reply has no receipt_infos key, so callers must check it
         * before reading the list.
         */
        @SerializedName("receipt_infos")
        private ReceiptInfos receiptInfos;

        public ReceiptInfos getReceiptInfos() {
            return receiptInfos;
        }
    }

    public class ReceiptInfos {
        /**
         * The JSON key is the singular receipt_info although it holds a list; null when the key is
         * absent.
         */
        @SerializedName("receipt_info")
        private List<ReceiptInfo> receiptInfoList;

        public List<ReceiptInfo> getReceiptInfoList() {
            return receiptInfoList;
        }
    }

    /**
     * Every value, counts and amounts included, is kept as the raw string of the reply, so any
     * arithmetic needs parsing by the caller.
     */
    public class ReceiptInfo {

        @SerializedName("h_prt_type")
        private String h_prt_type;
        @SerializedName("h_jrny_tp_cd")
        private String h_jrny_tp_cd;
        @SerializedName("h_abrd_dt")
        private String h_abrd_dt;
        @SerializedName("h_tk_knd_cd")
        private String h_tk_knd_cd;
        @SerializedName("h_trn_clsf_nm")
        private String h_trn_clsf_nm;
        @SerializedName("h_trn_no")
        private String h_trn_no;
        @SerializedName("h_psrm_cl_nm")
        private String h_psrm_cl_nm;
        @SerializedName("h_dpt_rs_stn_nm")
        private String h_dpt_rs_stn_nm;
        @SerializedName("h_dpt_tm")
        private String h_dpt_tm;
        @SerializedName("h_arv_rs_stn_nm")
        private String h_arv_rs_stn_nm;
        @SerializedName("h_arv_tm")
        private String h_arv_tm;
        /**
         * The three passenger counts arrive as strings, like the rest.
         */
        @SerializedName("h_psg_type1_cnt")
        private String h_psg_type1_cnt;
        @SerializedName("h_psg_type2_cnt")
        private String h_psg_type2_cnt;
        @SerializedName("h_psg_type3_cnt")
        private String h_psg_type3_cnt;
        @SerializedName("h_prt_disc_knd_nm")
        private String h_prt_disc_knd_nm;
        @SerializedName("h_cmtr_knd_cd")
        private String h_cmtr_knd_cd;
        @SerializedName("h_stl_mb_crd_no")
        private String h_stl_mb_crd_no;
        /**
         * h_ret_fee through h_xpoint_ret_amt are amounts kept as text; an absent key leaves the
         * field null, not zero.
         */
        @SerializedName("h_ret_fee")
        private String h_ret_fee;
        @SerializedName("h_crd_ret_amt")
        private String h_crd_ret_amt;
        @SerializedName("h_acnt_ret_amt")
        private String h_acnt_ret_amt;
        @SerializedName("h_xpoint_ret_amt")
        private String h_xpoint_ret_amt;
        // 결제 내역
        @SerializedName("stl_info")
        private List<StlInfo> stl_info_list;

        public String getH_prt_type() {
            return h_prt_type;
        }

        public String getH_jrny_tp_cd() {
            return h_jrny_tp_cd;
        }

        public String getH_abrd_dt() {
            return h_abrd_dt;
        }

        public String getH_tk_knd_cd() {
            return h_tk_knd_cd;
        }

        public String getH_trn_clsf_nm() {
            return h_trn_clsf_nm;
        }

        public String getH_trn_no() {
            return h_trn_no;
        }

        public String getH_psrm_cl_nm() {
            return h_psrm_cl_nm;
        }

        public String getH_dpt_rs_stn_nm() {
            return h_dpt_rs_stn_nm;
        }

        public String getH_dpt_tm() {
            return h_dpt_tm;
        }

        public String getH_arv_rs_stn_nm() {
            return h_arv_rs_stn_nm;
        }

        public String getH_arv_tm() {
            return h_arv_tm;
        }

        public String getH_psg_type1_cnt() {
            return h_psg_type1_cnt;
        }

        public String getH_psg_type2_cnt() {
            return h_psg_type2_cnt;
        }

        public String getH_psg_type3_cnt() {
            return h_psg_type3_cnt;
        }

        public String getH_prt_disc_knd_nm() {
            return h_prt_disc_knd_nm;
        }

        public String getH_cmtr_knd_cd() {
            return h_cmtr_knd_cd;
        }

        public String getH_stl_mb_crd_no() {
            return h_stl_mb_crd_no;
        }

        public String getH_ret_fee() {
            return h_ret_fee;
        }

        public String getH_crd_ret_amt() {
            return h_crd_ret_amt;
        }

        public String getH_acnt_ret_amt() {
            return h_acnt_ret_amt;
        }

        public String getH_xpoint_ret_amt() {
            return h_xpoint_ret_amt;
        }

        /**
         * Returns the list Gson built, not a copy; null when the entry has no stl_info key.
         */
        public List<StlInfo> getStl_info_list() {
            return stl_info_list;
        }
    }

    /**
     * One means of payment: its code (02 card, ...), amount and the card, approval or account data.
     */
    public class StlInfo {

        /**
         * Codes are compared as strings, so a leading zero as in 02 matters: "02" and "2" are
         * different values.
         */
        @SerializedName("h_stl_mns_cd")
        private String h_stl_mns_cd;
        /**
         * Amount as text, not parsed here.
         */
        @SerializedName("h_stl_amt")
        private String h_stl_amt;
        @SerializedName("h_stl_crd_no")
        private String h_stl_crd_no;
        @SerializedName("h_apv_dt")
        private String h_apv_dt;
        @SerializedName("h_apv_no")
        private String h_apv_no;
        @SerializedName("h_ismt_mnth_num")
        private String h_ismt_mnth_num;
        @SerializedName("h_stl_bank_nm")
        private String h_stl_bank_nm;
        @SerializedName("h_acnt_no")
        private String h_acnt_no;

        public String getH_stl_mns_cd() {
            return h_stl_mns_cd;
        }

        public String getH_stl_amt() {
            return h_stl_amt;
        }

        public String getH_stl_crd_no() {
            return h_stl_crd_no;
        }

        public String getH_apv_dt() {
            return h_apv_dt;
        }

        public String getH_apv_no() {
            return h_apv_no;
        }

        public String getH_ismt_mnth_num() {
            return h_ismt_mnth_num;
        }

        public String getH_stl_bank_nm() {
            return h_stl_bank_nm;
        }

        public String getH_acnt_no() {
            return h_acnt_no;
        }
    }
}
