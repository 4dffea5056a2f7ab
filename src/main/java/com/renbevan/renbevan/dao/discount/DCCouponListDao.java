/*
 * Fetches one page of the member's discount coupons. The caller sets a request holding the page
 * number and executeDao sends it and stores the reply. isMore and getResponse then read that
 * stored reply, and the coupon list sits two levels down, under couponInfos.
 */
package com.renbevan.renbevan.dao.discount;

import com.google.gson.annotations.SerializedName;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.dao.KTCommonRequest;
import com.renbevan.renbevan.domain.DiscountCoupon;
import com.renbevan.renbevan.domain.KTCommonDomain;

import java.util.List;

/**
 * 할인쿠폰 목록 (one page). WRG000000 from the server means the member has no coupons.
 */
public class DCCouponListDao extends KTCommonDao {
    /**
     * Starts true, so the DAO reports itself pending until the caller clears it through
     * setPending.
     */
    private boolean isPending = true;
    private DCCouponListRequest mRequest;
    private DCCouponListResponse mResponse;

    @Override
    public int getId() {
        return R.id.dao_coupon_list;
    }

    @Override
    protected void executeDao() {
        mResponse = getRestAdapterBuilder().build().create(DiscountService.class)
                .getDiscountCoupon(mRequest.getDevice(), mRequest.getVersion(), mRequest.getKey(), mRequest.getTxtSelPage());
        processDomain(mResponse);
    }

    @Override
    public boolean isPending() {
        return isPending;
    }

    public void setPending(boolean bPending) {
        isPending = bPending;
    }

    /**
     * Only an exact "Y" means another page exists.
     */
    public boolean isMore() {
        // Reads mResponse without a check, so it needs a finished executeDao; before that
        // mResponse is null.
        return "Y".equals(mResponse.nextPageFlag);
    }

    public DCCouponListResponse getResponse() {
        return mResponse;
    }

    public void setRequest(DCCouponListRequest request) {
        mRequest = request;
    }

    public class DCCouponListRequest extends KTCommonRequest {
        // 조회 페이지 (1부터)
        private String txtSelPage;

        public String getTxtSelPage() {
            return txtSelPage;
        }

        /**
         * The page number is a String, so the caller formats it, for example "2" for the second
         * page.
         */
        public void setTxtSelPage(String txtSelPage) {
            this.txtSelPage = txtSelPage;
        }
    }

    public class DCCouponListResponse extends KTCommonDomain {
        @SerializedName("h_tot_cnt")
        private String totalCount;
        @SerializedName("h_next_pg_flg")
        private String nextPageFlag;
        @SerializedName("coupon_infos")
        private CouponInfos couponInfos;

        public CouponInfos getCouponInfos() {
            return couponInfos;
        }

        public String getTotalCount() {
            return totalCount;
        }
    }

    /**
     * Wrapper matching the reply's coupon_infos object, whose coupon_info key holds the list. If
     * that key is absent, getDiscountCouponList returns null.
     */
    public class CouponInfos {
        @SerializedName("coupon_info")
        private List<DiscountCoupon> discountCouponList;

        public List<DiscountCoupon> getDiscountCouponList() {
            return discountCouponList;
        }
    }
}
