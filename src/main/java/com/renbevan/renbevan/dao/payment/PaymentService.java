/*
 * Declares the remote calls for payments, point inquiries, ticket pricing and OK Cashbag
 * certification as a Retrofit interface. Each method becomes one HTTP request, and the reply is
 * parsed into the nested response type of a matching DAO class. Every call sends Device, Version
 * and Key first, then its own fields. Seven methods send a form-encoded POST; certifyOKCashbag
 * sends a GET. Each method returns its result directly, so the calling thread waits until the
 * reply arrives.
 */
package com.renbevan.renbevan.dao.payment;

import java.util.Map;

import retrofit.http.Field;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface PaymentService {

    @FormUrlEncoded
    @POST("/classes/com.renbevan.mobile.pass.passPayIssue")
    CommPaymentDao.CommPaymentResponse commPayment(@Field("Device") String device,
            @Field("Version") String version,
            @Field("Key") String key,
            @Field("hidPayAmount") String hidPayAmount,
            @FieldMap Map<String, String> hidCreditMap,
            @FieldMap Map<String, String> creditMap);

    /**
     * Takes the same eight fields as getPoint and differs only in the path it posts to and the
     * response type it decodes.
     */
    @FormUrlEncoded
    @POST("/classes/com.renbevan.mobile.xPoint.MyXPointView")
    RenbevanPointInquiryDao.RenbevanPointInquiryResponse getRenbevanPoint(@Field("Device") String device,
            @Field("Version") String version,
            @Field("Key") String key,
            @Field("inp_dv_cd") String inpDvCd,
            @Field("point_dv_cd") String pointDvCd,
            @Field("xpoint_no") String xpointNo,
            @Field("xpoint_pwd") String xpointPwd,
            @Field("stl_crd_valid_trm") String stlCrdValidTrm);

    /**
     * The caller must pass the same eight String arguments as for getRenbevanPoint, in the same
     * positions.
     */
    @FormUrlEncoded
    @POST("/classes/com.renbevan.mobile.xPoint.XPointView")
    PointInquiryDao.PointInquiryResponse getPoint(@Field("Device") String device,
            @Field("Version") String version,
            @Field("Key") String key,
            @Field("inp_dv_cd") String inpDvCd,
            @Field("point_dv_cd") String pointDvCd,
            @Field("xpoint_no") String xpointNo,
            @Field("xpoint_pwd") String xpointPwd,
            @Field("stl_crd_valid_trm") String stlCrdValidTrm);

    /**
     * TicketPriceDao.executeDao passes the request values in this order. All parameters are
     * Strings, so changing the order here but not there would swap values without a compile error.
     */
    @FormUrlEncoded
    @POST("/classes/com.renbevan.mobile.payment.TicketPriceView")
    TicketPriceDao.TicketPriceResponse getTicketPrice(@Field("Device") String device,
            @Field("Version") String version,
            @Field("Key") String key,
            @Field("hidPnrNo") String hidPnrNo,
            @Field("hidImmSaleFlg") String hidImmSaleFlg,
            @Field("hiduserYn") String hiduserYn,
            @Field("hidName") String hidName,
            @Field("hidMbCrdNo") String hidMbCrdNo,
            @Field("hidPwd") String hidPwd,
            @Field("hidTeleNo") String hidTeleNo);

    /**
     * Works like commPayment, but posts to a different path and adds the h_rcvd_prc, h_compa_* and
     * hidWctNo fields before the two maps.
     */
    @FormUrlEncoded
    @POST("/classes/com.renbevan.mobile.pass.passOtrPayIssue")
    PassPaymentDao.PassPaymentResponse passPayment(@Field("Device") String device,
            @Field("Version") String version,
            @Field("Key") String key,
            @Field("hidPayAmount") String hidPayAmount,
            @Field("h_rcvd_prc") String hRcvdPrc,
            @Field("h_compa_nm") String hCompaNm,
            @Field("h_compa_brth") String hCompaBrth,
            @Field("h_compa_sex_dv_cd") String hCompaSexDvCd,
            @Field("hidWctNo") String hidWctNo,
            @FieldMap Map<String, String> hidCreditMap,
            @FieldMap Map<String, String> creditMap);

    /**
     * The Java names mcrSec and wctNo differ from the form names hidChgMcrSec and hidWctNo, and
     * only the annotated names reach the server. This call takes a single map.
     */
    @FormUrlEncoded
    @POST("/classes/com.renbevan.mobile.payment.ReservationPayment")
    RsvPaymentDao.RsvPaymentResponse payment(@Field("Device") String device,
            @Field("Version") String version,
            @Field("Key") String key,
            @Field("hidPnrNo") String hidPnrNo,
            @Field("hidTotNewStlAmt") String hidTotNewStlAmt,
            @Field("hidChgMcrSec") String mcrSec,
            @Field("hidWctNo") String wctNo,
            @Field("hidTmpJobSqno1") String hidTmpJobSqno1,
            @Field("hidTmpJobSqno2") String hidTmpJobSqno2,
            @Field("hiduserYn") String hiduserYn,
            @Field("hidName") String hidName,
            @Field("hidMbCrdNo") String hidMbCrdNo,
            @Field("hidPwd") String hidPwd,
            @Field("hidTeleNo") String hidTeleNo,
            @Field("hidRsvChgNo") String hidRsvChgNo,
            @FieldMap Map<String, String> hidCreditMap);

    /**
     * Sends one map, creditMap. The cart_* form names must keep their mixed case exactly as
     * annotated.
     */
    @FormUrlEncoded
    @POST("/classes/com.renbevan.mobile.cart.payCartList")
    CartPaymentDao.CartPaymentResponse cartPayment(@Field("Device") String device,
            @Field("Version") String version,
            @Field("Key") String key,
            @Field("cart_ItemSqno") String cart_ItemSqno,
            @Field("cart_PnrNo") String cart_PnrNo,
            @Field("cart_VrRsvNo") String cart_VrRsvNo,
            @Field("cart_RcvdAmt") String cart_RcvdAmt,
            @Field("cart_LumpStlTgtNo") String cart_LumpStlTgtNo,
            @FieldMap Map<String, String> creditMap);

    @GET("/classes/com.renbevan.mobile.xPoint.OkCashbagCertView")
    OKCashbagCertDao.OKCashbagCertResponse certifyOKCashbag(@Query("Device") String device,
            @Query("Version") String version,
            @Query("Key") String key,
            @Query("cp_no") String cp_no);
}
