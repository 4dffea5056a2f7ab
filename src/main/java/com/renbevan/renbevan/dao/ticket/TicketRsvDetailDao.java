/*
 * Fetches seat details for one reserved journey through TicketService and keeps the parsed reply.
 * A caller fills a TicketRsvDetailRequest with txtPnrNo, txtJrnySqNo and txtTrnClsfCd and passes
 * it to setRequest. executeDao sends these after the common device, version and key, stores the
 * reply and passes it to processDomain.
 */
package com.renbevan.renbevan.dao.ticket;

import com.google.gson.annotations.SerializedName;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.dao.KTCommonRequest;
import com.renbevan.renbevan.domain.KTCommonDomain;
import com.renbevan.renbevan.domain.reservation.SeatInfo;

import java.util.List;

/**
 * Ticket reservation detail
 */
public class TicketRsvDetailDao extends KTCommonDao {

    private TicketRsvDetailRequest mRequest;
    private TicketRsvDetailResponse mResponse;

    @Override
    protected void executeDao() {
        // setRequest must be called first, or mRequest is null here. The three journey fields
        // follow device, version and key in the service method's parameter order.
        mResponse = getRestAdapterBuilder().build().create(TicketService.class).getTicketRsvDetail(
                mRequest.getDevice(), mRequest.getVersion(), mRequest.getKey(),
                mRequest.getTxtPnrNo(), mRequest.getTxtJrnySqNo(), mRequest.getTxtTrnClsfCd());

        processDomain(mResponse);

    }

    @Override
    public int getId() {
        return R.id.dao_ticket_rsv_detail;
    }

    public TicketRsvDetailResponse getResponse() {
        return mResponse;
    }

    public void setRequest(TicketRsvDetailRequest mRequest) {
        this.mRequest = mRequest;
    }

    /**
     * The JSON nests the list twice: the seat_infos object holds the seat_info array, so callers
     * read getResponse().getSeatInfos().getSeatInfoList(). Either level stays null when its key is
     * missing from the reply.
     */
    public class TicketRsvDetailResponse extends KTCommonDomain {

        @SerializedName("seat_infos")
        private SeatInfos seatInfos;

        public SeatInfos getSeatInfos() {
            return seatInfos;
        }
    }

    public class SeatInfos {

        @SerializedName("seat_info")
        private List<SeatInfo> seatInfoList;

        public List<SeatInfo> getSeatInfoList() {
            return seatInfoList;
        }
    }

    /**
     * Because this is an inner class, it must be created through an existing dao as dao.new
     * TicketRsvDetailRequest().
     */
    public class TicketRsvDetailRequest extends KTCommonRequest {

        private String txtPnrNo;
        private String txtJrnySqNo;
        private String txtTrnClsfCd;

        public String getTxtJrnySqNo() {
            return txtJrnySqNo;
        }

        public String getTxtPnrNo() {
            return txtPnrNo;
        }

        public String getTxtTrnClsfCd() {
            return txtTrnClsfCd;
        }

        public void setTxtJrnySqNo(String txtJrnySqNo) {
            this.txtJrnySqNo = txtJrnySqNo;
        }

        public void setTxtPnrNo(String txtPnrNo) {
            this.txtPnrNo = txtPnrNo;
        }

        public void setTxtTrnClsfCd(String txtTrnClsfCd) {
            this.txtTrnClsfCd = txtTrnClsfCd;
        }
    }
}
