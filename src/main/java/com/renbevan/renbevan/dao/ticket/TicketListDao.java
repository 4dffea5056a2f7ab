/*
 * Fetches a page of ticket history. setRequest supplies a TicketListRequest with a device id, an
 * index, a page number and a boarding-date range, on top of the non-member fields inherited from
 * NonMemberRequest. executeDao sends all of them through TicketService.getTicketList and hands the
 * result to processDomain. getResponse then returns the reservations, and each reservation in
 * rsv_list holds its tickets under tk_list as TicketList objects. The request must be set before
 * executeDao runs.
 */
package com.renbevan.renbevan.dao.ticket;

import com.google.gson.annotations.SerializedName;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.dao.NonMemberRequest;
import com.renbevan.renbevan.domain.KTCommonDomain;
import com.renbevan.renbevan.domain.ticket.TicketList;

import java.util.List;

/**
 * 승차권 목록 (발권 내역). A non-member is identified by hiduserYn, name, phone and password from
 * NonMemberRequest.
 */
public class TicketListDao extends KTCommonDao {

    private TicketListRequest mRequest;
    private TicketListResponse mResponse;

    @Override
    protected void executeDao() {
        // Twelve values go out in the order getTicketList declares them. The last four are the
        // NonMemberRequest fields, passed on every call as the caller left them.
        mResponse = getRestAdapterBuilder().build().create(TicketService.class).getTicketList(
                mRequest.getDevice(), mRequest.getVersion(), mRequest.getKey(),
                mRequest.getTxtDeviceId(), mRequest.getTxtIndex(), mRequest.gethPageNo(),
                mRequest.gethAbrdDtFrom(), mRequest.gethAbrdDtTo(),
                mRequest.getHiduserYn(), mRequest.getHidName(), mRequest.getHidTeleNo(), mRequest.getHidPwd());

        processDomain(mResponse);
    }

    @Override
    public int getId() {
        return R.id.dao_ticket_list;
    }

    public TicketListResponse getResponse() {
        return mResponse;
    }

    public void setRequest(TicketListRequest mRequest) {
        this.mRequest = mRequest;
    }

    public class TicketListRequest extends NonMemberRequest {

        /**
         * Sent as txtDeviceId, ahead of the index and paging values.
         */
        private String txtDeviceId;
        private String txtIndex;
        /**
         * Page number kept as a string and sent as given, with no range check.
         */
        private String hPageNo;
        private String hAbrdDtFrom;     // 승차일 (부터)
        private String hAbrdDtTo;       // 승차일 (까지)

        public String gethAbrdDtFrom() {
            return hAbrdDtFrom;
        }

        public String gethAbrdDtTo() {
            return hAbrdDtTo;
        }

        public String gethPageNo() {
            return hPageNo;
        }

        public String getTxtDeviceId() {
            return txtDeviceId;
        }

        public String getTxtIndex() {
            return txtIndex;
        }

        public void sethAbrdDtFrom(String hAbrdDtFrom) {
            this.hAbrdDtFrom = hAbrdDtFrom;
        }

        public void sethAbrdDtTo(String hAbrdDtTo) {
            this.hAbrdDtTo = hAbrdDtTo;
        }

        public void sethPageNo(String hPageNo) {
            this.hPageNo = hPageNo;
        }

        public void setTxtDeviceId(String txtDeviceId) {
            this.txtDeviceId = txtDeviceId;
        }

        public void setTxtIndex(String txtIndex) {
            this.txtIndex = txtIndex;
        }
    }

    /**
     * Also kept as JSON for the offline ticket list, so keep it plain data.
     */
    public class TicketListResponse extends KTCommonDomain {
        /**
         * Null when rsv_list is missing from the reply, so an empty history may arrive as null
         * rather than as an empty list.
         */
        @SerializedName("rsv_list")
        private List<ReservationList> rsvList;

        public List<ReservationList> getRsvList() {
            return rsvList;
        }
    }

    /**
     * One reservation: its tickets, each a TicketList of train legs.
     */
    public class ReservationList {
        @SerializedName("tk_list")
        private List<TicketList> ticketList;

        public List<TicketList> getTicketList() {
            return ticketList;
        }

        /**
         * The only setter here. It replaces the list reference rather than copying the list.
         */
        public void setTicketList(List<TicketList> ticketList) {
            this.ticketList = ticketList;
        }
    }
}
