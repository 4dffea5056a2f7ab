package com.renbevan.renbevan.dao.discount;

import com.google.gson.annotations.SerializedName;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.dao.KTCommonRequest;
import com.renbevan.renbevan.domain.KTCommonDomain;

/**
 * 공공 할인 인증: DCEventCertDao와 같은 경로, 번호만 보낸다.
 */
public class DCPublicCertDao extends KTCommonDao {
    private DCPublicCertRequest mRequest;
    private DCPublicCertResponse mResponse;

    @Override
    public int getId() {
        return R.id.dao_cert_public;
    }

    @Override
    protected void executeDao() {
        mResponse = getRestAdapterBuilder().build().create(DiscountService.class)
                .certDCPublic(mRequest.getDevice(), mRequest.getVersion(), mRequest.getKey(), mRequest.getTxtCoEvntCd(), mRequest.getTxtEvntTkNo());
        processDomain(mResponse);
    }

    public DCPublicCertResponse getResponse() {
        return mResponse;
    }

    public void setRequest(DCPublicCertRequest request) {
        mRequest = request;
    }

    public class DCPublicCertRequest extends KTCommonRequest {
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

        public void setTxtEvntTkNo(String txtEvntTkNo) {
            this.txtEvntTkNo = txtEvntTkNo;
        }
    }

    public class DCPublicCertResponse extends KTCommonDomain {
        // 무료할인 인증번호
        @SerializedName("h_free_disc_cert_no")
        private String h_free_disc_cert_no;

        public String getH_free_disc_cert_no() {
            return h_free_disc_cert_no;
        }
    }
}
