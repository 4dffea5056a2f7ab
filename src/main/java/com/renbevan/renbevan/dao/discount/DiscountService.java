/*
 * Declares the Retrofit calls for discount work: certifying coupons, event and public tickets and
 * merit discounts, listing and adding delay tickets, paging coupons and recalculating a price.
 * Every call sends Device, Version and Key first, then its own values. All methods return their
 * response type directly, so under Retrofit 1 each runs synchronously on the calling thread and
 * reports failure by throwing.
 */
package com.renbevan.renbevan.dao.discount;

import java.util.List;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface DiscountService {
    /**
     * Query values are appended to the URL as plain text, including the coupon password; a null
     * argument leaves that parameter out.
     */
    @GET("/classes/com.renbevan.mobile.passCard.DiscountCheck")
    DCCouponCertDao.DCCouponCertResponse certDCCoupon(
            @Query("Device") String ip,
            @Query("Version") String version,
            @Query("Key") String key,
            @Query("txtCertNo") String dcNo,
            @Query("txtCertPwd") String dcPassword
    );

    /**
     * Shares its path and query names with certDCPublic; the two differ only in the type the reply
     * body is converted into.
     */
    @GET("/classes/com.renbevan.mobile.certification.EventCert")
    DCEventCertDao.DCEventCertResponse certDCEvent(
            @Query("Device") String ip,
            @Query("Version") String version,
            @Query("Key") String key,
            @Query("txtCoEvntCd") String txtCoEvntCd,
            @Query("txtEvntTkNo") String txtEvntTkNo
    );

    /**
     * Same request as certDCEvent, read as a public-cert response instead, so the caller picks the
     * type by which method it calls.
     */
    @GET("/classes/com.renbevan.mobile.certification.EventCert")
    DCPublicCertDao.DCPublicCertResponse certDCPublic(
            @Query("Device") String ip,
            @Query("Version") String version,
            @Query("Key") String key,
            @Query("txtCoEvntCd") String txtCoEvntCd,
            @Query("txtEvntTkNo") String txtEvntTkNo
    );
    /**
     * All four certification values go as unchecked strings after the common three; nothing here
     * checks their format.
     */
    @GET("/classes/com.renbevan.mobile.certification.MeritCert")
    MeritCertDao.MeritCertResponse certMerit(
            @Query("Device") String device,
            @Query("Version") String version,
            @Query("Key") String key,
            @Query("txtFreeDiscCertNo") String txtFreeDiscCertNo,
            @Query("txtAcptPwd") String txtAcptPwd,
            @Query("txtJuminNo7") String txtJuminNo7,
            @Query("txtAbrdDt") String txtAbrdDt
    );

    /**
     * Takes only the common three parameters; no filter or page is sent.
     */
    @GET("/classes/com.renbevan.mobile.passCard.DelayDiscountView")
    DelayTicketListDao.DelayTicketListResponse getDelayTicketList(
            @Query("Device") String device,
            @Query("Version") String version,
            @Query("Key") String key
    );

    /**
     * All five h_ values are passed as strings exactly as given; callers must format them before
     * the call.
     */
    @GET("/classes/com.renbevan.mobile.passCard.DelayDiscountCheck")
    DelayTicketAddDao.DelayTicketAddResponse addDelayTicket(
            @Query("Device") String device,
            @Query("Version") String version,
            @Query("Key") String key,
            @Query("h_dlay_disc_cnt") String h_dlay_disc_cnt,
            @Query("h_orgtk_ret_sale_dt") String h_orgtk_ret_sale_dt,
            @Query("h_orgtk_wct_no") String h_orgtk_wct_no,
            @Query("h_orgtk_sale_sqno") String h_orgtk_sale_sqno,
            @Query("h_orgtk_ret_pwd") String h_orgtk_ret_pwd
    );

    /**
     * The page number is sent as a String, so callers convert it, for example 2 becomes "2";
     * nothing here bounds its range.
     */
    @GET("/classes/com.renbevan.mobile.passCard.CouponView")
    DCCouponListDao.DCCouponListResponse getDiscountCoupon(
            @Query("Device") String device,
            @Query("Version") String version,
            @Query("Key") String key,
            @Query("txtSelPage") String txtSelPage
    );
    /**
     * Retrofit repeats each List parameter's field name once per element, in list order. Entries
     * at the same index across the six lists line up only if callers build them with equal length
     * and matching order. Null String arguments are left out of the form.
     */
    @FormUrlEncoded
    @POST("/classes/com.renbevan.mobile.certification.PriceReCalculation")
    DiscountPriceDao.DiscountPriceResponse getDiscountPrice(
            @Field("Device") String device,
            @Field("Version") String version,
            @Field("Key") String key,
            @Field("hidPnrNo") String hidPnrNo,
            @Field("txtPsgGridcnt") String txtPsgGridcnt,
            @Field("txtJobId") String txtJobId,
            @Field("psg_tp_dv_cd") List<String> psg_tp_dv_cd,
            @Field("psrm_cl_cd") List<String> psrm_cl_cd,
            @Field("dcnt_knd_cd1") List<String> dcnt_knd_cd1,
            @Field("hidDscpNo") List<String> hidDscpNo,
            @Field("hidDcntKndCd") List<String> hidDcntKndCd,
            @Field("hidFmlyNo") List<String> hidFmlyNo,
            @Field("hiduserYn") String hiduserYn,
            @Field("hidName") String hidName,
            @Field("hidCustNo") String hidCustNo,
            @Field("hidTeleNo") String hidTeleNo,
            @Field("hidPwd") String hidPwd
    );
}
