/*
 * Fetches one reserved product, chosen by the two values in ProductDetailRequest, through
 * ProductService.getProductDetail. After setRequest and executeDao, getResponse holds a
 * ProductInfo read from the product_info key. That ProductInfo carries its text fields, a
 * settlement state as a SettlementStateType, and a list of EntityOne items.
 */
package com.renbevan.renbevan.dao.product;

import com.google.gson.annotations.SerializedName;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.dao.KTCommonRequest;
import com.renbevan.renbevan.domain.KTCommonDomain;
import com.renbevan.renbevan.domain.type.SettlementStateType;

import java.util.List;

/**
 * 예약 상품 상세.
 */
public class ProductDetailDao extends KTCommonDao {

    /**
     * Read in executeDao with no null check, so setRequest must come first.
     */
    private ProductDetailRequest mRequest;
    private ProductDetailResponse mResponse;

    @Override
    protected void executeDao() {
        // txtVrRsvNo is passed before txtVrRsvSqNo. Both are Strings, so swapping them would still
        // compile.
        mResponse = getRestAdapterBuilder().build().create(ProductService.class).getProductDetail(mRequest.getDevice(),
                mRequest.getVersion(), mRequest.getKey(), mRequest.getTxtVrRsvNo(), mRequest.getTxtVrRsvSqNo());
        processDomain(mResponse);
    }

    @Override
    public int getId() {
        return R.id.dao_reservation_product_detail;
    }

    public ProductDetailResponse getResponse() {
        return mResponse;
    }

    public void setRequest(ProductDetailRequest request) {
        mRequest = request;
    }

    public class ProductDetailRequest extends KTCommonRequest {

        private String txtVrRsvNo;
        private String txtVrRsvSqNo;

        public String getTxtVrRsvNo() {
            return txtVrRsvNo;
        }

        public String getTxtVrRsvSqNo() {
            return txtVrRsvSqNo;
        }

        public void setTxtVrRsvNo(String txtVrRsvNo) {
            this.txtVrRsvNo = txtVrRsvNo;
        }

        public void setTxtVrRsvSqNo(String txtVrRsvSqNo) {
            this.txtVrRsvSqNo = txtVrRsvSqNo;
        }
    }

    /**
     * Field names are the JSON keys. strStlSttCd is read into SettlementStateType; strInt11 is the
     * count the cancel request sends back.
     */
    public class ProductInfo {
        private String strGdSqno;
        private String strGdNm;
        private String strVrRsvNo;
        private String strUtlTrmCont;
        private String strCncDlnDt;
        private String strRcvdAmt;
        private String strTotStlAmt;
        private String strCncRetFee;
        private String strCncRetAmt;
        private String strRsvSttNm;
        private String strInt11;
        // 결제 상태
        private SettlementStateType strStlSttCd;
        // 상품 구성 항목
        private List<EntityOne> entityOne;

        public String getStrGdSqno() {
            return strGdSqno;
        }

        public String getStrGdNm() {
            return strGdNm;
        }

        public String getStrVrRsvNo() {
            return strVrRsvNo;
        }

        public String getStrUtlTrmCont() {
            return strUtlTrmCont;
        }

        public String getStrCncDlnDt() {
            return strCncDlnDt;
        }

        public String getStrRcvdAmt() {
            return strRcvdAmt;
        }

        public String getStrTotStlAmt() {
            return strTotStlAmt;
        }

        public String getStrCncRetFee() {
            return strCncRetFee;
        }

        public String getStrCncRetAmt() {
            return strCncRetAmt;
        }

        public String getStrRsvSttNm() {
            return strRsvSttNm;
        }

        public String getStrInt11() {
            return strInt11;
        }

        /**
         * Despite the str prefix, this returns a SettlementStateType, not a String.
         */
        public SettlementStateType getStrStlSttCd() {
            return strStlSttCd;
        }

        public List<EntityOne> getEntityOne() {
            return entityOne;
        }
    }

    /**
     * One element of the entityOne array inside ProductInfo.
     */
    public class EntityOne {
        // 상품 구성 항목 이름
        private String strGdConsItmNm;

        public String getStrGdConsItmNm() {
            return strGdConsItmNm;
        }
    }

    /**
     * productInfo is null when the reply has no product_info key.
     */
    public class ProductDetailResponse extends KTCommonDomain {
        @SerializedName("product_info")
        private ProductInfo productInfo;

        public ProductInfo getProductInfo() {
            return productInfo;
        }
    }
}
