/*
 * Registers a discount coupon. executeDao sends the coupon number and password from the request,
 * along with the device, version and key, in one Retrofit call that returns the parsed reply
 * directly. The reply goes to processDomain and is kept for getResponse. setRequest must run
 * first, because executeDao reads mRequest without a null check.
 */
package com.renbevan.renbevan.dao.discount;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.dao.KTCommonRequest;
import com.renbevan.renbevan.domain.KTCommonDomain;

/**
 * 할인쿠폰 등록 (쿠폰번호와 비밀번호 확인).
 */
public class DCCouponCertDao extends KTCommonDao {
    private DCCouponCertRequest mRequest;
    private DCCouponCertResponse mResponse;

    @Override
    public int getId() {
        return R.id.dao_cert_coupon;
    }

    @Override
    protected void executeDao() {
        // The arguments are positional: device, version, key, coupon number, then password.
        // Reordering them would shift values between DiscountService parameters.
        mResponse = getRestAdapterBuilder().build().create(DiscountService.class)
                .certDCCoupon(mRequest.getDevice(), mRequest.getVersion(), mRequest.getKey(), mRequest.getTxtCertNo(), mRequest.getTxtCertPwd());
        processDomain(mResponse);
    }

    public DCCouponCertResponse getResponse() {
        return mResponse;
    }

    public void setRequest(DCCouponCertRequest request) {
        mRequest = request;
    }

    /**
     * This is a non-static inner class, so an instance is created from a DAO object, as in dao.new
     * DCCouponCertRequest().
     */
    public class DCCouponCertRequest extends KTCommonRequest {
        private String txtCertNo;
        private String txtCertPwd;

        public String getTxtCertNo() {
            return txtCertNo;
        }

        public String getTxtCertPwd() {
            return txtCertPwd;
        }

        public void setTxtCertNo(String txtCertNo) {
            this.txtCertNo = txtCertNo;
        }

        public void setTxtCertPwd(String txtCertPwd) {
            this.txtCertPwd = txtCertPwd;
        }
    }

    public class DCCouponCertResponse extends KTCommonDomain {
    }
}
