/*
 * Asks the server to check payment for one reserved product and returns the settlement target
 * number it reports. setRequest supplies the reservation number and the product sequence number.
 * executeDao sends them through ProductService.checkProductPayment and hands the result to
 * processDomain. getResponse then exposes the parsed main_info. The request must be set before
 * executeDao, which reads it field by field.
 */
package com.renbevan.renbevan.dao.product;

import com.google.gson.annotations.SerializedName;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.dao.KTCommonRequest;
import com.renbevan.renbevan.domain.KTCommonDomain;

/**
 * 예약 상품 결제 확인: gives the lump-sum settlement number the cart payment needs.
 */
public class ProductPaymentCheckDao extends KTCommonDao {

    private ProductPaymentCheckRequest mRequest;
    private ProductPaymentCheckResponse mResponse;

    @Override
    protected void executeDao() {
        // The two identifiers go out as txtVrRsvNo and txtGdSqno, the query names ProductService
        // maps them to.
        mResponse = getRestAdapterBuilder().build().create(ProductService.class).checkProductPayment(mRequest.getDevice(),
                mRequest.getVersion(), mRequest.getKey(), mRequest.getReservationNo(), mRequest.getReservationGdSqno());
        processDomain(mResponse);
    }

    @Override
    public int getId() {
        return R.id.dao_product_payment_check;
    }

    public ProductPaymentCheckResponse getResponse() {
        return mResponse;
    }

    public void setRequest(ProductPaymentCheckRequest request) {
        mRequest = request;
    }

    /**
     * Carries only the two identifiers. Device, version and key are inherited from
     * KTCommonRequest.
     */
    public class ProductPaymentCheckRequest extends KTCommonRequest {

        private String reservationNo;
        private String reservationGdSqno;

        public String getReservationGdSqno() {
            return reservationGdSqno;
        }

        public String getReservationNo() {
            return reservationNo;
        }

        public void setReservationGdSqno(String reservationGdSqno) {
            this.reservationGdSqno = reservationGdSqno;
        }

        public void setReservationNo(String reservationNo) {
            this.reservationNo = reservationNo;
        }
    }

    /**
     * The settlement number sits under main_info, so callers go through getMainInfo first. That
     * object is null when the reply has no main_info key.
     */
    public class ProductPaymentCheckResponse extends KTCommonDomain {
        @SerializedName("main_info")
        private MainInfo mainInfo;

        public MainInfo getMainInfo() {
            return mainInfo;
        }

        public class MainInfo {
            // 일괄결제 대상번호
            @SerializedName("strLumpStlTgtNo")
            private String strLumpStlTgtNo;

            public String getStrLumpStlTgtNo() {
                return strLumpStlTgtNo;
            }
        }
    }
}
