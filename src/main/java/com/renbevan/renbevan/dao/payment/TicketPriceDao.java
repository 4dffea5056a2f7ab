/*
 * Fetches a reservation's price from the TicketPriceView endpoint. A caller fills a
 * TicketPriceRequest and passes it to setRequest. executeDao then makes a blocking call through
 * PaymentService, hands the reply to processDomain, and keeps it for getResponse.
 */
package com.renbevan.renbevan.dao.payment;

import com.google.gson.annotations.SerializedName;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.dao.KTCommonRequest;
import com.renbevan.renbevan.domain.KTCommonDomain;

public class TicketPriceDao extends KTCommonDao {

    /**
     * Must be set before executeDao runs; if it is null, the first getter call throws
     * NullPointerException.
     */
    private TicketPriceRequest mRequest;
    /**
     * Stays null until executeDao completes a call.
     */
    private TicketPriceResponse mResponse;
    /**
     * Starts true, and in this class only setPending changes it.
     */
    private boolean isPending = true;

    @Override
    protected void executeDao() {

        // A fresh adapter and service proxy are built on every run. The argument order must match
        // getTicketPrice, since every parameter is a String.
        mResponse = getRestAdapterBuilder().build()
                .create(PaymentService.class).getTicketPrice(
                        mRequest.getDevice(),
                        mRequest.getVersion(),
                        mRequest.getKey(),
                        mRequest.getHidPnrNo(),
                        mRequest.getHidImmSaleFlg(),
                        mRequest.getHiduserYn(),
                        mRequest.getHidName(),
                        mRequest.getHidMbCrdNo(),
                        mRequest.getHidPwd(),
                        mRequest.getHidTeleNo()
                );

        // If the call above throws, this line is skipped and mResponse keeps its earlier value.
        processDomain(mResponse);

    }

    @Override
    public int getId() {

        return R.id.dao_ticket_price;

    }

    public TicketPriceResponse getResponse() {
        return mResponse;
    }

    @Override
    public boolean isPending() {
        return isPending;
    }

    public void setPending(boolean isPending) {
        this.isPending = isPending;
    }

    public void setRequest(TicketPriceRequest request) {

        this.mRequest = request;
    }

    /**
     * This is a non-static inner class, so an instance needs an existing TicketPriceDao, as in
     * dao.new TicketPriceRequest().
     */
    public class TicketPriceRequest extends KTCommonRequest {

        private String hidPnrNo;
        private String hidImmSaleFlg;
        private String hiduserYn;
        private String hidName;
        private String hidMbCrdNo;
        private String hidPwd;
        private String hidTeleNo;

        public String getHidImmSaleFlg() {
            return hidImmSaleFlg;
        }

        public String getHidMbCrdNo() {
            return hidMbCrdNo;
        }

        public String getHidName() {
            return hidName;
        }

        public String getHidPnrNo() {
            return hidPnrNo;
        }

        public String getHidPwd() {
            return hidPwd;
        }

        public String getHidTeleNo() {
            return hidTeleNo;
        }

        public String getHiduserYn() {
            return hiduserYn;
        }

        public void setHidImmSaleFlg(String hidImmSaleFlg) {
            this.hidImmSaleFlg = hidImmSaleFlg;
        }

        public void setHidMbCrdNo(String hidMbCrdNo) {
            this.hidMbCrdNo = hidMbCrdNo;
        }

        public void setHidName(String hidName) {
            this.hidName = hidName;
        }

        public void setHidPnrNo(String hidPnrNo) {
            this.hidPnrNo = hidPnrNo;
        }

        public void setHidPwd(String hidPwd) {
            this.hidPwd = hidPwd;
        }

        public void setHidTeleNo(String hidTeleNo) {
            this.hidTeleNo = hidTeleNo;
        }

        public void setHiduserYn(String hiduserYn) {
            this.hiduserYn = hiduserYn;
        }
    }

    public class TicketPriceResponse extends KTCommonDomain {

        @SerializedName("h_tot_stl_amt")
        private String totalAmount;

        @SerializedName("h_rsv_chg_no")
        private String rsvChgNo;

        @SerializedName("h_chg_mcr_sec")
        private String chgMcrSec;

        public String getChgMcrSec() {

            return chgMcrSec;

        }

        public String getRsvChgNo() {

            return rsvChgNo;

        }

        public String getTotalAmount() {

            return totalAmount;

        }

    }

}
