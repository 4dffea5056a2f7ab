/*
 * Sends a ticket as a present and pays for it in the same call. setRequest stores a
 * TicketPresentRequest, which as a PaymentRequest also carries the payment data. executeDao passes
 * ten recipient and reservation fields, then the present map and the payment map, to
 * TicketService.presentTicket, and hands the result to processDomain. getResponse then gives
 * rsv_infos, whose rsv_info entries each carry h_psb_rsv_no. The request must be set before
 * executeDao runs.
 */
package com.renbevan.renbevan.dao.ticket;

import com.google.gson.annotations.SerializedName;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.dao.payment.PaymentRequest;
import com.renbevan.renbevan.domain.KTCommonDomain;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 승차권 선물하기. The request also goes through the payment screen (as a PaymentRequest) and
 * travels in fragment arguments, so this DAO is Serializable.
 */
public class TicketPresentDao extends KTCommonDao implements Serializable {

    /**
     * Filled by setRequest and read only when executeDao builds the presentTicket call.
     */
    private TicketPresentRequest mRequest;
    private TicketPresentResponse mResponse;

    @Override
    protected void executeDao() {
        // The present map and the payment map both go out as extra query parameters.
        mResponse = getRestAdapterBuilder().build().create(TicketService.class).presentTicket(
                mRequest.getDevice(), mRequest.getVersion(), mRequest.getKey(),
                mRequest.getHidAcepPsNm(), mRequest.getHidAcepPsTeln(), mRequest.getHidPbpAcepPsMbFlg(),
                mRequest.getHidPbpAcepPsCustMgNo(), mRequest.getHidPnrNo(), mRequest.getHidTotNewStlAmt(),
                mRequest.getHidRsvChgNo(), mRequest.getHidInfoInpDvCd(), mRequest.getHidSaleCnt(), mRequest.getHidAcepPwd(),
                mRequest.getPresentMap(), mRequest.getPaymentMap());

        // Runs only after presentTicket has returned, because this Retrofit 1 call blocks. The
        // response then goes through the same shared handling as the other DAOs.
        processDomain(mResponse);
    }

    @Override
    public int getId() {
        return R.id.dao_ticket_present;
    }

    public TicketPresentResponse getResponse() {
        return mResponse;
    }

    public void setRequest(TicketPresentRequest mRequest) {
        this.mRequest = mRequest;
    }

    /**
     * Extends PaymentRequest, and inherits through it getPaymentMap and the device, version and
     * key getters that executeDao uses.
     */
    public class TicketPresentRequest extends PaymentRequest {

        private String hidAcepPsNm;
        private String hidAcepPsTeln;
        private String hidPbpAcepPsMbFlg;
        private String hidPbpAcepPsCustMgNo;
        private String hidPnrNo;
        /**
         * Sent as a string exactly as set. Nothing here checks it against the payment map.
         */
        private String hidTotNewStlAmt;
        private String hidRsvChgNo;
        private String hidInfoInpDvCd;
        /**
         * Sent as a separate value. Nothing here ties it to the number of entries in presentMap.
         */
        private String hidSaleCnt;
        private String hidAcepPwd;
        // hidSaleDt n, hidSaleWctNo n, hidSaleSqno n (TicketPresentParams)
        private Map<String, String> presentMap;

        public String getHidAcepPsNm() {
            return hidAcepPsNm;
        }

        public String getHidAcepPsTeln() {
            return hidAcepPsTeln;
        }

        public String getHidAcepPwd() {
            return hidAcepPwd;
        }

        public String getHidInfoInpDvCd() {
            return hidInfoInpDvCd;
        }

        public String getHidPbpAcepPsCustMgNo() {
            return hidPbpAcepPsCustMgNo;
        }

        public String getHidPbpAcepPsMbFlg() {
            return hidPbpAcepPsMbFlg;
        }

        public String getHidPnrNo() {
            return hidPnrNo;
        }

        public String getHidRsvChgNo() {
            return hidRsvChgNo;
        }

        public String getHidSaleCnt() {
            return hidSaleCnt;
        }

        public String getHidTotNewStlAmt() {
            return hidTotNewStlAmt;
        }

        public void setHidAcepPsNm(String hidAcepPsNm) {
            this.hidAcepPsNm = hidAcepPsNm;
        }

        public void setHidAcepPsTeln(String hidAcepPsTeln) {
            this.hidAcepPsTeln = hidAcepPsTeln;
        }

        public void setHidAcepPwd(String hidAcepPwd) {
            this.hidAcepPwd = hidAcepPwd;
        }

        public void setHidInfoInpDvCd(String hidInfoInpDvCd) {
            this.hidInfoInpDvCd = hidInfoInpDvCd;
        }

        public void setHidPbpAcepPsCustMgNo(String hidPbpAcepPsCustMgNo) {
            this.hidPbpAcepPsCustMgNo = hidPbpAcepPsCustMgNo;
        }

        public void setHidPbpAcepPsMbFlg(String hidPbpAcepPsMbFlg) {
            this.hidPbpAcepPsMbFlg = hidPbpAcepPsMbFlg;
        }

        public void setHidPnrNo(String hidPnrNo) {
            this.hidPnrNo = hidPnrNo;
        }

        public void setHidRsvChgNo(String hidRsvChgNo) {
            this.hidRsvChgNo = hidRsvChgNo;
        }

        public void setHidSaleCnt(String hidSaleCnt) {
            this.hidSaleCnt = hidSaleCnt;
        }

        public void setHidTotNewStlAmt(String hidTotNewStlAmt) {
            this.hidTotNewStlAmt = hidTotNewStlAmt;
        }

        /**
         * Returns the stored map itself, so changes made through it show up in the next executeDao
         * call.
         */
        public Map<String, String> getPresentMap() {
            return presentMap;
        }

        public void setPresentMap(Map<String, String> presentMap) {
            this.presentMap = presentMap;
        }
    }

    /**
     * rsv_infos is its only declared field. The common fields come from KTCommonDomain.
     */
    public class TicketPresentResponse extends KTCommonDomain {
        @SerializedName("rsv_infos")
        private RsvInfos rsvInfos;

        public RsvInfos getRsvInfos() {
            return rsvInfos;
        }
    }

    /**
     * Wrapper object under rsv_infos. The list sits one level down under rsv_info and is null when
     * that key is absent.
     */
    public class RsvInfos {
        @SerializedName("rsv_info")
        private List<RsvInfo> rsvInfoList;

        public List<RsvInfo> getRsvInfoList() {
            return rsvInfoList;
        }
    }

    /**
     * One rsv_info entry. Only h_psb_rsv_no is mapped, and Gson ignores any other keys in the
     * entry by default.
     */
    public class RsvInfo {
        // 선물 받는 사람의 예약번호
        @SerializedName("h_psb_rsv_no")
        private String h_psb_rsv_no;

        public String getH_psb_rsv_no() {
            return h_psb_rsv_no;
        }
    }
}
