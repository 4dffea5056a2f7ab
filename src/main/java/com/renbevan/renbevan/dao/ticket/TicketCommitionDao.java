/*
 * Queries the refund fee for one issued ticket. setRequest supplies the original ticket's four
 * h_orgtk_ values plus h_comp_nm and h_comp_cert_no. executeDao passes all six, with device,
 * version and key, to TicketService.getTicketCommition and hands the result to processDomain.
 * getResponse then exposes ret_fee, ret_amt and the second message pair. Only that second code and
 * text pair is declared in the response class. The request has to be set before executeDao.
 */
package com.renbevan.renbevan.dao.ticket;

import com.google.gson.annotations.SerializedName;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.dao.KTCommonRequest;
import com.renbevan.renbevan.domain.KTCommonDomain;

/**
 * 반환 수수료 조회: the fee and amount a refund of one ticket would give. h_msg_cd/h_msg_txt and
 * h_msg_cd2/h_msg_txt2 carry the notes for the two legs.
 */
public class TicketCommitionDao extends KTCommonDao {

    private TicketCommitionRequest mRequest;
    private TicketCommitionResponse mResponse;

    @Override
    protected void executeDao() {
        // The six values go out in the order the request declares them. The four h_orgtk_ values
        // have getters of the same names on TicketDetailResponse.
        mResponse = getRestAdapterBuilder().build().create(TicketService.class).getTicketCommition(
                mRequest.getDevice(), mRequest.getVersion(), mRequest.getKey(),
                mRequest.getH_orgtk_ret_sale_dt(), mRequest.getH_orgtk_wct_no(), mRequest.getH_orgtk_sale_sqno(),
                mRequest.getH_orgtk_ret_pwd(), mRequest.getH_comp_nm(), mRequest.getH_comp_cert_no());

        processDomain(mResponse);
    }

    @Override
    public int getId() {
        return R.id.dao_ticket_commition;
    }

    public TicketCommitionResponse getResponse() {
        return mResponse;
    }

    public void setRequest(TicketCommitionRequest mRequest) {
        this.mRequest = mRequest;
    }

    /**
     * Every value is a string passed through unchanged, and nothing here checks that it was set.
     */
    public class TicketCommitionRequest extends KTCommonRequest {

        private String h_orgtk_ret_sale_dt;
        private String h_orgtk_wct_no;
        private String h_orgtk_sale_sqno;
        private String h_orgtk_ret_pwd;
        private String h_comp_nm;
        private String h_comp_cert_no;

        public String getH_comp_cert_no() {
            return h_comp_cert_no;
        }

        public String getH_comp_nm() {
            return h_comp_nm;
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

        public void setH_comp_cert_no(String h_comp_cert_no) {
            this.h_comp_cert_no = h_comp_cert_no;
        }

        public void setH_comp_nm(String h_comp_nm) {
            this.h_comp_nm = h_comp_nm;
        }

        public void setH_orgtk_ret_pwd(String h_orgtk_ret_pwd) {
            this.h_orgtk_ret_pwd = h_orgtk_ret_pwd;
        }

        public void setH_orgtk_ret_sale_dt(String h_orgtk_ret_sale_dt) {
            this.h_orgtk_ret_sale_dt = h_orgtk_ret_sale_dt;
        }

        public void setH_orgtk_sale_sqno(String h_orgtk_sale_sqno) {
            this.h_orgtk_sale_sqno = h_orgtk_sale_sqno;
        }

        public void setH_orgtk_wct_no(String h_orgtk_wct_no) {
            this.h_orgtk_wct_no = h_orgtk_wct_no;
        }
    }

    public class TicketCommitionResponse extends KTCommonDomain {

        // 반환 수수료
        @SerializedName("ret_fee")
        private String ret_fee;
        // 반환 금액
        @SerializedName("ret_amt")
        private String ret_amt;
        /**
         * Read together with h_msg_txt2 below. Both stay null when the server leaves those keys
         * out.
         */
        @SerializedName("h_msg_cd2")
        private String h_msg_cd2;
        @SerializedName("h_msg_txt2")
        private String h_msg_txt2;

        public String getH_msg_cd2() {
            return h_msg_cd2;
        }

        public String getH_msg_txt2() {
            return h_msg_txt2;
        }

        /**
         * Amounts come back as strings, so any arithmetic on them needs parsing first.
         */
        public String getRet_amt() {
            return ret_amt;
        }

        public String getRet_fee() {
            return ret_fee;
        }
    }
}
