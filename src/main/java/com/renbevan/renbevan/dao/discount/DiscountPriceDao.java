/*
 * Sends a reservation's passenger and discount details so their prices are recalculated, and keeps
 * the reply, which has the shape of the common reservation reply. The request extends
 * NonMemberRequest, so executeDao also reads getHiduserYn, getHidName, getHidTeleNo and getHidPwd,
 * which the request inherits. One DiscountService call carries seventeen values, and processDomain
 * receives the reply.
 */
package com.renbevan.renbevan.dao.discount;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.dao.NonMemberRequest;
import com.renbevan.renbevan.dao.reservation.CommonReservationResponse;

import java.util.List;

/**
 * 할인 적용 후 요금 재계산. The six lists hold one entry per seat, in the same seat order.
 */
public class DiscountPriceDao extends KTCommonDao {
    private DiscountPriceRequest mRequest;
    private DiscountPriceResponse mResponse;

    @Override
    public int getId() {
        return R.id.dao_discount_price;
    }

    @Override
    protected void executeDao() {
        // hidCustNo is declared in this request, yet it is passed between the inherited getHidName
        // and getHidTeleNo values. The service takes arguments by position, so this interleaving
        // must stay as it is.
        mResponse = getRestAdapterBuilder().build().create(DiscountService.class)
                .getDiscountPrice(mRequest.getDevice(), mRequest.getVersion(), mRequest.getKey(), mRequest.getHidPnrNo(),
                        mRequest.getTxtPsgGridcnt(), mRequest.getTxtJobId(), mRequest.getPsg_tp_dv_cd(), mRequest.getPsrm_cl_cd(),
                        mRequest.getDcnt_knd_cd1(), mRequest.getHidDscpNo(), mRequest.getHidDcntKndCd(), mRequest.getHidFmlyNo(),
                        mRequest.getHiduserYn(), mRequest.getHidName(), mRequest.getHidCustNo(), mRequest.getHidTeleNo(),
                        mRequest.getHidPwd());
        processDomain(mResponse);
    }

    public DiscountPriceResponse getResponse() {
        return mResponse;
    }

    public void setRequest(DiscountPriceRequest request) {
        mRequest = request;
    }

    /**
     * Non-static inner class, created as dao.new DiscountPriceRequest(). hidPnrNo and txtJobId are
     * single strings, sent once for the whole request.
     */
    public class DiscountPriceRequest extends NonMemberRequest {
        private String hidPnrNo;
        // 승객 수
        private String txtPsgGridcnt;
        private String txtJobId;
        /**
         * Each list goes to the service as a whole List<String>. A null list is passed on as null
         * rather than being replaced by an empty one here.
         */
        private List<String> psg_tp_dv_cd;
        private List<String> psrm_cl_cd;
        private List<String> dcnt_knd_cd1;
        private List<String> hidDscpNo;
        private List<String> hidDcntKndCd;
        private List<String> hidFmlyNo;
        private String hidCustNo;

        public List<String> getDcnt_knd_cd1() {
            return dcnt_knd_cd1;
        }

        public String getHidCustNo() {
            return hidCustNo;
        }

        public List<String> getHidDcntKndCd() {
            return hidDcntKndCd;
        }

        public List<String> getHidDscpNo() {
            return hidDscpNo;
        }

        public List<String> getHidFmlyNo() {
            return hidFmlyNo;
        }

        public String getHidPnrNo() {
            return hidPnrNo;
        }

        public List<String> getPsg_tp_dv_cd() {
            return psg_tp_dv_cd;
        }

        public List<String> getPsrm_cl_cd() {
            return psrm_cl_cd;
        }

        public String getTxtJobId() {
            return txtJobId;
        }

        /**
         * The count is a String, so two passengers are sent as "2".
         */
        public String getTxtPsgGridcnt() {
            return txtPsgGridcnt;
        }

        /**
         * The setters store the caller's list reference directly. Changing a list after setRequest
         * therefore also changes what executeDao sends.
         */
        public void setDcnt_knd_cd1(List<String> dcnt_knd_cd1) {
            this.dcnt_knd_cd1 = dcnt_knd_cd1;
        }

        public void setHidCustNo(String hidCustNo) {
            this.hidCustNo = hidCustNo;
        }

        public void setHidDcntKndCd(List<String> hidDcntKndCd) {
            this.hidDcntKndCd = hidDcntKndCd;
        }

        public void setHidDscpNo(List<String> hidDscpNo) {
            this.hidDscpNo = hidDscpNo;
        }

        public void setHidFmlyNo(List<String> hidFmlyNo) {
            this.hidFmlyNo = hidFmlyNo;
        }

        public void setHidPnrNo(String hidPnrNo) {
            this.hidPnrNo = hidPnrNo;
        }

        public void setPsg_tp_dv_cd(List<String> psg_tp_dv_cd) {
            this.psg_tp_dv_cd = psg_tp_dv_cd;
        }

        public void setPsrm_cl_cd(List<String> psrm_cl_cd) {
            this.psrm_cl_cd = psrm_cl_cd;
        }

        public void setTxtJobId(String txtJobId) {
            this.txtJobId = txtJobId;
        }

        public void setTxtPsgGridcnt(String txtPsgGridcnt) {
            this.txtPsgGridcnt = txtPsgGridcnt;
        }
    }

    /**
     * The reservation with its prices recalculated; it replaces the stored reservation reply.
     */
    public class DiscountPriceResponse extends CommonReservationResponse {
    }
}
