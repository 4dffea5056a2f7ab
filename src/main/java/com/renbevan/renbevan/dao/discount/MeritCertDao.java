/*
 * Sends one verification request built from the caller's MeritCertRequest and keeps the reply,
 * whose only own field is the free-discount certificate number. executeDao makes a single
 * DiscountService call and passes the reply to processDomain; only after that does getResponse
 * return something other than null.
 */
package com.renbevan.renbevan.dao.discount;

import com.google.gson.annotations.SerializedName;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.dao.KTCommonRequest;
import com.renbevan.renbevan.domain.KTCommonDomain;

/**
 * 국가유공자 할인 인증: 보훈번호, 비밀번호, 생년월일 6자리와 승차일로 무료할인 인증번호를 받는다.
 */
public class MeritCertDao extends KTCommonDao {
    private MeritCertRequest mRequest;
    private MeritCertResponse mResponse;

    @Override
    public int getId() {
        return R.id.dao_cert_merit;
    }

    @Override
    protected void executeDao() {
        // After the three common values, the order is txtFreeDiscCertNo, txtAcptPwd, txtJuminNo7,
        // then txtAbrdDt. The getters are declared alphabetically, so this call is what fixes the
        // sending order.
        mResponse = getRestAdapterBuilder().build().create(DiscountService.class)
                .certMerit(mRequest.getDevice(), mRequest.getVersion(), mRequest.getKey(), mRequest.getTxtFreeDiscCertNo(),
                        mRequest.getTxtAcptPwd(), mRequest.getTxtJuminNo7(), mRequest.getTxtAbrdDt());
        processDomain(mResponse);
    }

    public MeritCertResponse getResponse() {
        return mResponse;
    }

    public void setRequest(MeritCertRequest request) {
        mRequest = request;
    }

    public class MeritCertRequest extends KTCommonRequest {
        private String txtFreeDiscCertNo;
        private String txtAcptPwd;
        /**
         * No length or format check is made on any field; each string goes to the service exactly
         * as it was set.
         */
        private String txtJuminNo7;
        private String txtAbrdDt;

        public String getTxtAbrdDt() {
            return txtAbrdDt;
        }

        public String getTxtAcptPwd() {
            return txtAcptPwd;
        }

        public String getTxtFreeDiscCertNo() {
            return txtFreeDiscCertNo;
        }

        public String getTxtJuminNo7() {
            return txtJuminNo7;
        }

        public void setTxtAbrdDt(String txtAbrdDt) {
            this.txtAbrdDt = txtAbrdDt;
        }

        public void setTxtAcptPwd(String txtAcptPwd) {
            this.txtAcptPwd = txtAcptPwd;
        }

        public void setTxtFreeDiscCertNo(String txtFreeDiscCertNo) {
            this.txtFreeDiscCertNo = txtFreeDiscCertNo;
        }

        public void setTxtJuminNo7(String txtJuminNo7) {
            this.txtJuminNo7 = txtJuminNo7;
        }
    }

    public class MeritCertResponse extends KTCommonDomain {
        // 무료할인 인증번호
        @SerializedName("h_free_disc_cert_no")
        private String h_free_disc_cert_no;

        /**
         * Null when the reply lacks the h_free_disc_cert_no key.
         */
        public String getH_free_disc_cert_no() {
            return h_free_disc_cert_no;
        }
    }
}
