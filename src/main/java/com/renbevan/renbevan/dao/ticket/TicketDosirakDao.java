/*
 * Sends the txtPnrNo value from the request, along with the request's device, version and key, to
 * TicketService.getTicketDosirak and keeps the parsed reply. A caller sets the request with
 * setRequest, executeDao performs the call, and getResponse returns the result afterwards. The
 * reply holds a count string, a train number string and a nested list of items, each with amount,
 * name and requested-quantity strings.
 */
package com.renbevan.renbevan.dao.ticket;

import com.google.gson.annotations.SerializedName;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.dao.KTCommonRequest;
import com.renbevan.renbevan.domain.KTCommonDomain;

import java.util.List;

public class TicketDosirakDao extends KTCommonDao {
    /**
     * Null until setRequest is called, and executeDao dereferences it without a check, so
     * setRequest must come first.
     */
    private TicketDosirakRequest mRequest;
    /**
     * Stays null until executeDao has run, and each run replaces it.
     */
    private TicketDosirakResponse mResponse;

    @Override
    public int getId() {
        return R.id.dao_ticket_dosirak;
    }

    public class TicketDosirakRequest extends KTCommonRequest {
        private String txtPnrNo;

        public String getTxtPnrNo() {
            return this.txtPnrNo;
        }

        public void setTxtPnrNo(String txtPnrNo) {
            this.txtPnrNo = txtPnrNo;
        }
    }

    public class TicketDosirakResponse extends KTCommonDomain {
        @SerializedName("h_add_srv_cnt")
        private String h_add_srv_cnt;
        @SerializedName("h_trn_no")
        private String h_trn_no;
        @SerializedName("rsv_infos")
        private RsvInfos rsvInfos;

        public class RsvInfos {
            @SerializedName("rsv_info")
            private List<RsvInfo> rsvInfoList;

            public List<RsvInfo> getRsvInfoList() {
                return this.rsvInfoList;
            }
        }

        public class RsvInfo {
            private String h_lunch_amt;
            private String h_lunch_nm;
            private String h_req_qnty;

            public String getH_lunch_amt() {
                return this.h_lunch_amt;
            }

            public String getH_lunch_nm() {
                return this.h_lunch_nm;
            }

            public String getH_req_qnty() {
                return this.h_req_qnty;
            }
        }

        public String getH_add_srv_cnt() {
            return this.h_add_srv_cnt;
        }

        public String getH_trn_no() {
            return this.h_trn_no;
        }

        public RsvInfos getRsvInfos() {
            return this.rsvInfos;
        }
    }

    @Override
    protected void executeDao() {
        // A new adapter and service proxy are built on every run, and the reply is assigned
        // directly, so it is ready once this line returns.
        this.mResponse = getRestAdapterBuilder().build().create(TicketService.class).getTicketDosirak(this.mRequest.getDevice(), this.mRequest.getVersion(), this.mRequest.getKey(), this.mRequest.getTxtPnrNo());
        processDomain(this.mResponse);
    }

    public void setRequest(TicketDosirakRequest ticketDosirakRequest) {
        this.mRequest = ticketDosirakRequest;
    }

    public TicketDosirakResponse getResponse() {
        return this.mResponse;
    }
}
