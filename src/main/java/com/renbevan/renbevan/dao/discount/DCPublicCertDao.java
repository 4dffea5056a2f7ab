/*
 * Reuses DCEventCertDao's flow and types and overrides only the id and send, so the same event
 * code and ticket number go to certDCPublic.
 */
package com.renbevan.renbevan.dao.discount;

import com.renbevan.renbevan.R;

/**
 * 공공 할인 인증: DCEventCertDao와 같은 경로, 번호만 보낸다.
 * @see DCEventCertDao
 */
public class DCPublicCertDao extends DCEventCertDao {

    @Override
    public int getId() {
        return R.id.dao_cert_public;
    }

    @Override
    protected DCEventCertResponse send(DiscountService service, DCEventCertRequest request) {
        return service.certDCPublic(request.getDevice(), request.getVersion(), request.getKey(), request.getTxtCoEvntCd(), request.getTxtEvntTkNo());
    }

    /**
     * Adds no fields, and send still takes the parent request type.
     */
    public class DCPublicCertRequest extends DCEventCertRequest {
    }

    public class DCPublicCertResponse extends DCEventCertResponse {
    }
}
