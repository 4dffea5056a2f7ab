/*
 * Sends an event code and an admission ticket number and keeps the free-discount certificate
 * number the server returns. executeDao builds the DiscountService and hands it to the overridable
 * send, then passes the reply to processDomain. Subclasses change only send, so they reuse the
 * request, the reply and the getters unchanged.
 */
package com.renbevan.renbevan.dao.discount;

import com.google.gson.annotations.SerializedName;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.dao.KTCommonRequest;
import com.renbevan.renbevan.domain.KTCommonDomain;

/**
 * 이벤트 할인 인증: 이벤트 코드와 입장권 번호로 무료할인 인증번호를 받는다.
 */
public class DCEventCertDao extends KTCommonDao {
    private DCEventCertRequest mRequest;
    private DCEventCertResponse mResponse;

    @Override
    public int getId() {
        return R.id.dao_cert_event;
    }

    @Override
    protected void executeDao() {
        // Calling through send rather than calling certDCEvent directly lets DCPublicCertDao
        // switch the endpoint while this method stays the same.
        mResponse = send(getRestAdapterBuilder().build().create(DiscountService.class), mRequest);
        processDomain(mResponse);
    }

    /**
     * DCPublicCertDao sends the same request through certDCPublic.
     */
    protected DCEventCertResponse send(DiscountService service, DCEventCertRequest request) {
        return service.certDCEvent(request.getDevice(), request.getVersion(), request.getKey(), request.getTxtCoEvntCd(), request.getTxtEvntTkNo());
    }

    public DCEventCertResponse getResponse() {
        return mResponse;
    }

    public void setRequest(DCEventCertRequest request) {
        mRequest = request;
    }

    /**
     * Non-static inner class, created as dao.new DCEventCertRequest(). DCPublicCertDao's send also
     * receives this type.
     */
    public class DCEventCertRequest extends KTCommonRequest {
        // 이벤트 코드
        private String txtCoEvntCd;
        // 입장권 번호
        private String txtEvntTkNo;

        public String getTxtCoEvntCd() {
            return txtCoEvntCd;
        }

        public String getTxtEvntTkNo() {
            return txtEvntTkNo;
        }

        public void setTxtCoEvntCd(String txtCoEvntCd) {
            this.txtCoEvntCd = txtCoEvntCd;
        }

        public void setTxtEvntTkNo(String txtEvntTkNo) {
            this.txtEvntTkNo = txtEvntTkNo;
        }
    }

    public class DCEventCertResponse extends KTCommonDomain {
        // 무료할인 인증번호
        @SerializedName("h_free_disc_cert_no")
        private String h_free_disc_cert_no;

        /**
         * Null when the parsed reply has no h_free_disc_cert_no key.
         */
        public String getH_free_disc_cert_no() {
            return h_free_disc_cert_no;
        }
    }
}
