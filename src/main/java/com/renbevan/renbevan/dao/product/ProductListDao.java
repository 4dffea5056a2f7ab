/*
 * Fetches one page of reservation products and tells the caller whether more remain. setRequest
 * stores a ProductListRequest holding the page number and page size. executeDao builds a
 * ProductService proxy from the inherited rest adapter builder, makes the blocking getProductList
 * call and hands the result to processDomain. getResponse then returns the parsed
 * ProductListResponse, and isMore compares a shown count with its total. setRequest has to come
 * before executeDao, which reads every query value from mRequest.
 */
package com.renbevan.renbevan.dao.product;

import com.google.gson.annotations.SerializedName;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.dao.KTCommonRequest;
import com.renbevan.renbevan.domain.KTCommonDomain;
import com.renbevan.renbevan.domain.reservation.ReservationProduct;

import java.util.List;

/**
 * 예약 상품 목록 (한 페이지).
 */
public class ProductListDao extends KTCommonDao {

    /**
     * Must be supplied through setRequest before executeDao runs, because executeDao reads its
     * values directly.
     */
    private ProductListRequest mRequest;
    /**
     * Stays null until executeDao has run, so isMore and getResponse depend on a finished call.
     */
    private ProductListResponse mResponse;

    @Override
    protected void executeDao() {
        // A new adapter and service proxy are built on each call. The page and page size go out
        // unchanged as the txtSelPage and txtCntPerPage query values.
        mResponse = getRestAdapterBuilder().build().create(ProductService.class).getProductList(mRequest.getDevice(),
                mRequest.getVersion(), mRequest.getKey(), mRequest.getTxtSelPage(), mRequest.getTxtCntPerPage());
        processDomain(mResponse);
    }

    @Override
    public int getId() {
        return R.id.dao_reservation_product;
    }

    /**
     * True while fewer items are shown than the server's total count.
     */
    public boolean isMore(int shownCount) {
        try {
            // parseInt also throws NumberFormatException for a null or blank total, so those cases
            // give false. For example, shownCount 20 with strTotCnt "45" gives true, and
            // shownCount 45 gives false.
            return shownCount < Integer.parseInt(mResponse.getMainInfo().getStrTotCnt());
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public ProductListResponse getResponse() {
        return mResponse;
    }

    public void setRequest(ProductListRequest request) {
        mRequest = request;
    }

    /**
     * The page values are strings passed to the query as set. The device, version and key getters
     * used by executeDao are inherited from KTCommonRequest.
     */
    public class ProductListRequest extends KTCommonRequest {

        private String txtSelPage;
        private String txtCntPerPage;

        public String getTxtCntPerPage() {
            return txtCntPerPage;
        }

        public String getTxtSelPage() {
            return txtSelPage;
        }

        public void setTxtCntPerPage(String txtCntPerPage) {
            this.txtCntPerPage = txtCntPerPage;
        }

        public void setTxtSelPage(String txtSelPage) {
            this.txtSelPage = txtSelPage;
        }
    }

    public class ProductListResponse extends KTCommonDomain {
        @SerializedName("main_info")
        private MainInfo mainInfo;

        public MainInfo getMainInfo() {
            return mainInfo;
        }

        public class MainInfo {
            // 전체 건수
            @SerializedName("strTotCnt")
            private String strTotCnt;
            @SerializedName("rsv_product")
            private List<ReservationProduct> reseervationProductList;

            public List<ReservationProduct> getReseervationProductList() {
                return reseervationProductList;
            }

            public String getStrTotCnt() {
                return strTotCnt;
            }
        }
    }
}
