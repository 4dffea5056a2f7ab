/*
 * Declares the product endpoints as Retrofit 1 GET methods that return the calling DAO's nested
 * response class directly. The list and payment-check DAOs each build a proxy of this interface
 * and call one method on it.
 */
package com.renbevan.renbevan.dao.product;

import retrofit.http.GET;
import retrofit.http.Query;

/**
 * 예약 상품(여행상품) Web Service. Blocking Retrofit 1 calls; Device, Version and Key go with every
 * request.
 */
public interface ProductService {

    /**
     * Paging values are sent as strings exactly as given. Retrofit 1 leaves out a query parameter
     * whose value is null.
     */
    @GET("/classes/com.renbevan.mobile.product.productList")
    ProductListDao.ProductListResponse getProductList(@Query("Device") String device,
            @Query("Version") String version,
            @Query("Key") String key,
            @Query("txtSelPage") String txtSelPage,
            @Query("txtCntPerPage") String txtCntPerPage);

    /**
     * The Java parameter txtVrRsvSqNo is sent under the query name txtVrRsvSqno. The annotation
     * string, not the Java name, decides what the server receives.
     */
    @GET("/classes/com.renbevan.mobile.product.productDetail")
    ProductDetailDao.ProductDetailResponse getProductDetail(@Query("Device") String device,
            @Query("Version") String version,
            @Query("Key") String key,
            @Query("txtVrRsvNo") String txtVrRsvNo,
            @Query("txtVrRsvSqno") String txtVrRsvSqNo);

    /**
     * Uses the same reservation and product keys as the payment check below, and adds txtRsvCnt
     * taken from reservationCount.
     */
    @GET("/classes/com.renbevan.mobile.product.productCancel")
    ProductCancelDao.ProductCancelResponse cancelProduct(@Query("Device") String device,
            @Query("Version") String version,
            @Query("Key") String key,
            @Query("txtVrRsvNo") String reservationNo,
            @Query("txtGdSqno") String reservationGdSqno,
            @Query("txtRsvCnt") String reservationCount);

    @GET("/classes/com.renbevan.mobile.product.productPaymentCheck")
    ProductPaymentCheckDao.ProductPaymentCheckResponse checkProductPayment(@Query("Device") String device,
            @Query("Version") String version,
            @Query("Key") String key,
            @Query("txtVrRsvNo") String reservationNo,
            @Query("txtGdSqno") String reservationGdSqno);
}
