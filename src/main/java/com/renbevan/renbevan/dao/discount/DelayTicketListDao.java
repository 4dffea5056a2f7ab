/*
 * Fetches the member's delay-discount tickets using only the device, version and key that every
 * request carries. The empty DelayTicketListRequest exists just to supply those three values. The
 * reply's disc_infos object wraps a disc_info list of the shared domain DiscInfo type.
 */
package com.renbevan.renbevan.dao.discount;

import com.google.gson.annotations.SerializedName;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.dao.KTCommonRequest;
import com.renbevan.renbevan.domain.KTCommonDomain;
import com.renbevan.renbevan.domain.discount.DiscInfo;

import java.util.List;

/**
 * 지연할인 대상 승차권 목록 (회원).
 */
public class DelayTicketListDao extends KTCommonDao {
    private DelayTicketListRequest mRequest;
    private DelayTicketListResponse mResponse;

    @Override
    public int getId() {
        return R.id.dao_delay_ticket_list;
    }

    @Override
    protected void executeDao() {
        // Only the three common values are sent; nothing in the request selects a page or a
        // filter.
        mResponse = getRestAdapterBuilder().build().create(DiscountService.class)
                .getDelayTicketList(mRequest.getDevice(), mRequest.getVersion(), mRequest.getKey());
        processDomain(mResponse);
    }

    public DelayTicketListResponse getResponse() {
        return mResponse;
    }

    public void setRequest(DelayTicketListRequest request) {
        mRequest = request;
    }

    public class DelayTicketListRequest extends KTCommonRequest {
    }

    public class DelayTicketListResponse extends KTCommonDomain {
        @SerializedName("disc_infos")
        private DiscInfos discInfos;

        public DiscInfos getDiscInfos() {
            return discInfos;
        }
    }

    /**
     * Declared at DAO level rather than inside the response. A reply without disc_infos, or
     * without disc_info, leaves the corresponding getter null.
     */
    public class DiscInfos {
        @SerializedName("disc_info")
        private List<DiscInfo> discInfoList;

        public List<DiscInfo> getDiscInfoList() {
            return discInfoList;
        }
    }
}
