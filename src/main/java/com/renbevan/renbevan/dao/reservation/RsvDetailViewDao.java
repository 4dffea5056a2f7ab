package com.renbevan.renbevan.dao.reservation;

import com.google.gson.annotations.SerializedName;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.dao.KTCommonRequest;
import com.renbevan.renbevan.domain.KTCommonDomain;

/**
 * Checks the ticket issue state of one reservation number. Call setRequest before the DAO runs,
 * because executeDao reads mRequest without a null check.
 */
public class RsvDetailViewDao extends KTCommonDao {

    private RsvDetailViewRequest mRequest;

    private RsvDetailViewResponse mResponse;

    /**
     * Starts as true, so the DAO reports itself pending until a caller clears it with
     * setPending(false).
     */
    private boolean isPending = true;

    @Override
    protected void executeDao() {

        // Sends only the device, version, key and reservation number. mResponse stays null until
        // this call returns.
        mResponse = getRestAdapterBuilder().build().create(ReservationService.class).issueTicketCheck(mRequest.getDevice(), mRequest.getVersion(), mRequest.getKey(), mRequest.getTxtPnrNo());

        processDomain(mResponse);
    }

    @Override
    public int getId() {
        return R.id.dao_rsv_issue_check;
    }

    /**
     * method name : getResponse <br />
     * description : getter Response <br />
     */
    public RsvDetailViewResponse getResponse() {
        return mResponse;
    }

    @Override
    public boolean isPending() {
        return isPending;
    }

    /**
     * method name : setPending <br />
     * 
     * @param isPending
     *            "setPending" 에 대한 flag 값.
     */
    public void setPending(boolean isPending) {
        this.isPending = isPending;
    }

    /**
     * method name : setRequest <br />
     * description : setter Request <br />
     */
    public void setRequest(RsvDetailViewRequest rsvDetailViewRequest) {
        mRequest = rsvDetailViewRequest;
    }

    public class RsvDetailViewRequest extends KTCommonRequest {

        private String txtPnrNo;

        /**
         * method name : getTxtPnrNo <br />
         * description : getter TxtPnrNo <br />
         */
        public String getTxtPnrNo() {
            return txtPnrNo;
        }

        /**
         * method name : setTxtPnrNo <br />
         * description : setter PnrNo <br />
         */
        public void setTxtPnrNo(String txtPnrNo) {
            this.txtPnrNo = txtPnrNo;
        }

    }

    /**
     * Both values arrive as strings and are returned unparsed, so convert the paid amount before
     * doing arithmetic with it.
     */
    public class RsvDetailViewResponse extends KTCommonDomain {

        // 예약대기 변경접수 여부
        @SerializedName("h_chg_mcr_sec")
        private String h_chg_mcr_sec;

        // 지불금액
        @SerializedName("h_tot_rcvd_amt")
        private String h_tot_rcvd_amt;

        /**
         * method name : getH_chg_mcr_sec <br />
         * description : getter H_chg_mcr_sec <br />
         */
        public String getH_chg_mcr_sec() {
            return h_chg_mcr_sec;
        }

        /**
         * method name : getH_tot_rcvd_amt <br />
         * description : getter H_tot_rcvd_amt <br />
         */
        public String getH_tot_rcvd_amt() {
            return h_tot_rcvd_amt;
        }

    }

}
