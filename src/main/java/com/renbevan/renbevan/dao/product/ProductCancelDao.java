/*
 * Cancels a reserved product. It sends a reservation number, a sequence number and a count to
 * ProductService.cancelProduct. A caller sets a ProductCancelRequest, runs executeDao and reads
 * the reply from getResponse. ProductCancelResponse declares no fields, so the reply carries only
 * what the common response type holds.
 */
package com.renbevan.renbevan.dao.product;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.dao.KTCommonRequest;
import com.renbevan.renbevan.domain.KTCommonDomain;

/**
 * 예약 상품 취소.
 */
public class ProductCancelDao extends KTCommonDao {

    /**
     * Read in executeDao with no null check, so setRequest must be called first.
     */
    private ProductCancelRequest mRequest;
    private ProductCancelResponse mResponse;

    @Override
    protected void executeDao() {
        // Arguments are positional: number, then sequence number, then count, all Strings as set.
        mResponse = getRestAdapterBuilder().build().create(ProductService.class).cancelProduct(mRequest.getDevice(),
                mRequest.getVersion(), mRequest.getKey(), mRequest.getReservationNo(), mRequest.getReservationGdSqno(), mRequest.getReservationCount());
        // Runs only once cancelProduct has returned. If the call throws, this line is skipped and
        // mResponse is not assigned.
        processDomain(mResponse);
    }

    @Override
    public int getId() {
        return R.id.dao_reservation_product_cancel;
    }

    public ProductCancelResponse getResponse() {
        return mResponse;
    }

    public void setRequest(ProductCancelRequest request) {
        mRequest = request;
    }

    public class ProductCancelRequest extends KTCommonRequest {

        private String reservationNo;
        private String reservationGdSqno;
        private String reservationCount;

        public String getReservationCount() {
            return reservationCount;
        }

        public String getReservationGdSqno() {
            return reservationGdSqno;
        }

        public String getReservationNo() {
            return reservationNo;
        }

        public void setReservationCount(String reservationCount) {
            this.reservationCount = reservationCount;
        }

        public void setReservationGdSqno(String reservationGdSqno) {
            this.reservationGdSqno = reservationGdSqno;
        }

        public void setReservationNo(String reservationNo) {
            this.reservationNo = reservationNo;
        }
    }

    /**
     * Declares nothing of its own; any result is read through what KTCommonDomain holds.
     */
    public class ProductCancelResponse extends KTCommonDomain {
    }
}
