/*
 * Sends a ticket refund through TicketService and keeps the typed reply. A caller fills a
 * TicketReturnRequest with txtPnrNo, the original sale date, issuing window and sale number, the
 * refund password, fee and amount, and passes it to setRequest. executeDao then sends these fields
 * as separate arguments, stores the reply and hands it to processDomain, after which getResponse
 * exposes it.
 */
package com.renbevan.renbevan.dao.ticket;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.dao.KTCommonRequest;
import com.renbevan.renbevan.domain.KTCommonDomain;

/**
 * 승차권 환불
 */
public class TicketReturnDao extends KTCommonDao {

    private TicketReturnRequest mRequest;
    private TicketReturnResponse mResponse;

    @Override
    protected void executeDao() {
        // Arguments must follow the service method's parameter order: the common device, version
        // and key first, then the seven refund fields. If setRequest was not called, mRequest is
        // null and this line throws NullPointerException.
        mResponse = getRestAdapterBuilder().build().create(TicketService.class).returnTicket(
                mRequest.getDevice(), mRequest.getVersion(), mRequest.getKey(),
                mRequest.getTxtPnrNo(), mRequest.getH_orgtk_sale_dt(),
                mRequest.getH_orgtk_wct_no(), mRequest.getH_orgtk_sale_sqno(),
                mRequest.getH_orgtk_ret_pwd(), mRequest.getH_ret_fee(), mRequest.getH_ret_amt());

        // mResponse is assigned before processDomain runs, so it stays set even if processDomain
        // throws.
        processDomain(mResponse);
    }

    @Override
    public int getId() {
        return R.id.dao_ticket_return;
    }

    @Override
    public boolean isPending() {
        return false;
    }

    /**
     * Returns null until executeDao has run.
     */
    public TicketReturnResponse getResponse() {
        return mResponse;
    }

    public void setRequest(TicketReturnRequest mRequest) {
        this.mRequest = mRequest;
    }

    /**
     * This is a non-static inner class, so each instance belongs to an enclosing TicketReturnDao.
     * The stns value is kept as raw JSON under "stns" without being mapped to a type, and nothing
     * here reads it.
     */
    public class TicketReturnResponse extends KTCommonDomain {

        @SerializedName("stns")
        private JsonElement stns;

    }

    /**
     * Because this is an inner class, a caller creates it as dao.new TicketReturnRequest(). The
     * device, version and key sent first come from KTCommonRequest.
     */
    public class TicketReturnRequest extends KTCommonRequest {

        private String txtPnrNo;
        private String h_orgtk_sale_dt;     // 판매일자
        private String h_orgtk_wct_no;      // 발권창구
        private String h_orgtk_sale_sqno;   // 판매번호
        private String h_orgtk_ret_pwd;
        private String h_ret_fee;
        private String h_ret_amt;

        public String getH_orgtk_ret_pwd() {
            return h_orgtk_ret_pwd;
        }

        public String getH_orgtk_sale_dt() {
            return h_orgtk_sale_dt;
        }

        public String getH_orgtk_sale_sqno() {
            return h_orgtk_sale_sqno;
        }

        public String getH_orgtk_wct_no() {
            return h_orgtk_wct_no;
        }

        public String getH_ret_amt() {
            return h_ret_amt;
        }

        public String getH_ret_fee() {
            return h_ret_fee;
        }

        public String getTxtPnrNo() {
            return txtPnrNo;
        }

        public void setH_orgtk_ret_pwd(String h_orgtk_ret_pwd) {
            this.h_orgtk_ret_pwd = h_orgtk_ret_pwd;
        }

        public void setH_orgtk_sale_dt(String h_orgtk_sale_dt) {
            this.h_orgtk_sale_dt = h_orgtk_sale_dt;
        }

        public void setH_orgtk_sale_sqno(String h_orgtk_sale_sqno) {
            this.h_orgtk_sale_sqno = h_orgtk_sale_sqno;
        }

        public void setH_orgtk_wct_no(String h_orgtk_wct_no) {
            this.h_orgtk_wct_no = h_orgtk_wct_no;
        }

        public void setH_ret_amt(String h_ret_amt) {
            this.h_ret_amt = h_ret_amt;
        }

        public void setH_ret_fee(String h_ret_fee) {
            this.h_ret_fee = h_ret_fee;
        }

        public void setTxtPnrNo(String txtPnrNo) {
            this.txtPnrNo = txtPnrNo;
        }
    }
}
