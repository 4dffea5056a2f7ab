/*
 * Declares the Retrofit interface for the ticket endpoints; the DAOs shown here build a proxy from
 * getRestAdapterBuilder and call one of its methods. All eleven methods take Device, Version and
 * Key as their first three values, then endpoint-specific strings. Each returns the nested
 * Response class of a DAO, which Retrofit's converter fills from the reply. Ten methods are GET
 * requests carrying everything in the query string; getTicketList alone is a form-encoded POST.
 * Only the annotation strings set the wire keys, so argument order in each DAO call must follow
 * the parameter order here.
 */
package com.renbevan.renbevan.dao.ticket;

import java.util.Map;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;
import retrofit.http.QueryMap;

/**
 * Methods return values directly instead of taking a Callback, so Retrofit runs each request on
 * the calling thread and reports failures by throwing.
 */
public interface TicketService {
	/**
	 * 승차권 영수증 요청
	 * 
	 * @return {@link TicketReceiptDao.TicketReceiptResponse}
	 */
	@GET("/classes/com.renbevan.mobile.receipt.ReceiptInfo")
	public TicketReceiptDao.TicketReceiptResponse getTicketReceipt(
			@Query("Device") String device,
			@Query("Version") String version,
			@Query("Key") String key,
			@Query("h_orgtk_sale_dt") String orgtkSaleDt,
			@Query("h_orgtk_wct_no") String orgtkWctNo,
			@Query("h_orgtk_sale_sqno") String orgtkSaleSqno,
			@Query("h_orgtk_tk_ret_pwd") String orgtkTkRetPwd
	);

	/**
	 * 승차권 정보 보기 요청
	 * 
	 * @return {@link TicketDetailDao.TicketDetailResponse}
	 */
	@GET("/classes/com.renbevan.mobile.refunds.SelTicketInfo")
	public TicketDetailDao.TicketDetailResponse getTicketDetail(
			@Query("Device") String device,
			@Query("Version") String version,
			@Query("Key") String key,
			@Query("h_orgtk_ret_sale_dt") String orgtkRetSaleDt1,
			@Query("h_orgtk_wct_no") String orgtkWctNo1,
			@Query("h_orgtk_sale_sqno") String orgtkSaleSqno1,
			@Query("h_orgtk_ret_pwd") String orgtkRetPwd1
	);

	/**
	 * Each passenger slot n sends three keys with the same suffix. Retrofit leaves out any key
	 * whose argument is null, so unused slots can simply be passed as null.
	 */
	@GET("/classes/com.renbevan.mobile.certification.ReservationList")
	public TicketRsvInquiryDao.TicketRsvInquiryResponse inquiryTicketRsv(
			@Query("Device") String device,
			@Query("Version") String version,
			@Query("Key") String key,
			@Query("hidPnrNo") String hidPnrNo,
			@Query("txtPsgDisc0020Cnt") String psgDisc0020Cnt,
			@Query("txtJobDvCd0020_1") String jobDvCd0020_1,
			@Query("txtPsgDisc0020CustNm_1") String psgDisc0020CustNm_1,
			@Query("txtPsgDisc0020Birth_1") String psgDisc0020Birth_1,
			@Query("txtJobDvCd0020_2") String jobDvCd0020_2,
			@Query("txtPsgDisc0020CustNm_2") String psgDisc0020CustNm_2,
			@Query("txtPsgDisc0020Birth_2") String psgDisc0020Birth_2,
			@Query("txtJobDvCd0020_3") String jobDvCd0020_3,
			@Query("txtPsgDisc0020CustNm_3") String psgDisc0020CustNm_3,
			@Query("txtPsgDisc0020Birth_3") String psgDisc0020Birth_3,
			@Query("txtJobDvCd0020_4") String jobDvCd0020_4,
			@Query("txtPsgDisc0020CustNm_4") String psgDisc0020CustNm_4,
			@Query("txtPsgDisc0020Birth_4") String psgDisc0020Birth_4,
			@Query("txtJobDvCd0020_5") String jobDvCd0020_5,
			@Query("txtPsgDisc0020CustNm_5") String psgDisc0020CustNm_5,
			@Query("txtPsgDisc0020Birth_5") String psgDisc0020Birth_5,
			@Query("txtJobDvCd0020_6") String jobDvCd0020_6,
			@Query("txtPsgDisc0020CustNm_6") String psgDisc0020CustNm_6,
			@Query("txtPsgDisc0020Birth_6") String psgDisc0020Birth_6,
			@Query("txtJobDvCd0020_7") String jobDvCd0020_7,
			@Query("txtPsgDisc0020CustNm_7") String psgDisc0020CustNm_7,
			@Query("txtPsgDisc0020Birth_7") String psgDisc0020Birth_7,
			@Query("txtJobDvCd0020_8") String jobDvCd0020_8,
			@Query("txtPsgDisc0020CustNm_8") String psgDisc0020CustNm_8,
			@Query("txtPsgDisc0020Birth_8") String psgDisc0020Birth_8,
			@Query("txtJobDvCd0020_9") String jobDvCd0020_9,
			@Query("txtPsgDisc0020CustNm_9") String psgDisc0020CustNm_9,
			@Query("txtPsgDisc0020Birth_9") String psgDisc0020Birth_9
	);

	@GET("/classes/com.renbevan.mobile.reservation.ReservationDetail")
	public TicketRsvDetailDao.TicketRsvDetailResponse getTicketRsvDetail(
			@Query("Device") String device,
			@Query("Version") String version,
			@Query("Key") String key,
			@Query("txtPnrNo") String txtPnrNo,
			@Query("txtJrnySqno") String txtJrnySqno,
			@Query("txtTrnClsfCd") String txtTrnClsfCd
	);

	/**
	 * Needs nothing beyond the common three values; the shape of the returned jrny_infos tree is
	 * defined in TicketRsvHistoryDao.
	 */
	@GET("/classes/com.renbevan.mobile.reservation.ReservationView")
	public TicketRsvHistoryDao.TicketRsvHistoryResponse getRsvHistory(
			@Query("Device") String device,
			@Query("Version") String version,
			@Query("Key") String key
	);

	@FormUrlEncoded
	@POST("/classes/com.renbevan.mobile.myTicket.MyTicketList")
	public TicketListDao.TicketListResponse getTicketList(
			@Field("Device") String device,
			@Field("Version") String version,
			@Field("Key") String key,
			@Field("txtDeviceId") String txtDeviceId,
			@Field("txtIndex") String txtIndex,
			@Field("h_page_no") String h_page_no,
			@Field("h_abrd_dt_from") String dateFrom,
			@Field("h_abrd_dt_to") String dateTo,
			@Field("hiduserYn") String hiduserYn,
			@Field("hidName") String hidName,
			@Field("hidTeleNo") String hidTeleNo,
			@Field("hidPwd") String hidPwd
	);

	/**
	 * The pnr argument is sent under the key txtPnrNo.
	 */
	@GET("/classes/com.renbevan.mobile.myTicket.LunchBoxList")
	public TicketDosirakDao.TicketDosirakResponse getTicketDosirak(
			@Query("Device") String device,
			@Query("Version") String version,
			@Query("Key") String key,
			@Query("txtPnrNo") String pnr
	);

	/**
	 * Amounts such as txtTotTxnAmt are passed as strings, so any formatting must be done by the
	 * caller before the call.
	 */
	@GET("/classes/com.renbevan.mobile.cashReceipt.ReceiptReg")
	public CashReceiptDao.CashReceiptResponse getCashReceipt(
			@Query("Device") String device,
			@Query("Version") String version,
			@Query("Key") String key,
			@Query("txtJobId") String txtJobId,
			@Query("txtTxnDv") String txtTxnDv,
			@Query("txtAthnMtdCd") String txtAthnMtdCd,
			@Query("txtSelfPrt") String txtSelfPrt,
			@Query("txtRrn") String txtRrn,
			@Query("txtCpNo") String txtCpNo,
			@Query("txtBzRegNo") String txtBzRegNo,
			@Query("txtTotTxnAmt") String txtTotTxnAmt,
			@Query("txtPnrNo") String txtPnrNo
	);


	/**
	 * Uses the h_orgtk_ret_sale_dt and h_orgtk_ret_pwd keys, as getTicketDetail does, while
	 * getTicketReceipt uses h_orgtk_sale_dt and h_orgtk_tk_ret_pwd; keys must be copied per
	 * endpoint rather than shared.
	 */
	@GET("/classes/com.renbevan.mobile.refunds.CommissionView")
	public TicketCommitionDao.TicketCommitionResponse getTicketCommition(
			@Query("Device") String device,
			@Query("Version") String version,
			@Query("Key") String key,
			@Query("h_orgtk_ret_sale_dt") String h_orgtk_ret_sale_dt,
			@Query("h_orgtk_wct_no") String h_orgtk_wct_no,
			@Query("h_orgtk_sale_sqno") String h_orgtk_sale_sqno,
			@Query("h_orgtk_ret_pwd") String h_orgtk_ret_pwd,
			@Query("h_comp_nm") String h_comp_nm,
			@Query("h_comp_cert_no") String h_comp_cert_no

	);

	/**
	 * Sends the wct number under h_orgtk_sale_wct_no, not the h_orgtk_wct_no used by
	 * getTicketDetail and getTicketCommition. It also adds txtPnrNo and the h_ret_fee and
	 * h_ret_amt values.
	 */
	@GET("/classes/com.renbevan.mobile.refunds.RefundsRequest")
	public TicketReturnDao.TicketReturnResponse returnTicket(
			@Query("Device") String device,
			@Query("Version") String version,
			@Query("Key") String key,
			@Query("txtPnrNo") String txtPnrNo,
			@Query("h_orgtk_sale_dt") String h_orgtk_sale_dt,
			@Query("h_orgtk_sale_wct_no") String h_orgtk_sale_wct_no,
			@Query("h_orgtk_sale_sqno") String h_orgtk_sale_sqno,
			@Query("h_orgtk_ret_pwd") String h_orgtk_ret_pwd,
			@Query("h_ret_fee") String h_ret_fee,
			@Query("h_ret_amt") String h_ret_amt
	);

	/**
	 * After the ten named hid values, Retrofit appends every entry of queryMap0 and then every
	 * entry of queryMap1 as extra query parameters. This lets a varying number of keys be sent
	 * without new method parameters.
	 */
	@GET("/classes/com.renbevan.mobile.giftInfo.GiftSend")
	public TicketPresentDao.TicketPresentResponse presentTicket(
			@Query("Device") String device,
			@Query("Version") String version,
			@Query("Key") String key,
			@Query("hidAcepPsNm") String hidAcepPsNm,
			@Query("hidAcepPsTeln") String hidAcepPsTeln,
			@Query("hidPbpAcepPsMbFlg") String hidPbpAcepPsMbFlg,
			@Query("hidPbpAcepPsCustMgNo") String hidPbpAcepPsCustMgNo,
			@Query("hidPnrNo") String hidPnrNo,
			@Query("hidTotNewStlAmt") String hidTotNewStlAmt,
			@Query("hidRsvChgNo") String hidRsvChgNo,
			@Query("hidInfoInpDvCd") String hidInfoInpDvCd,
			@Query("hidSaleCnt") String hidSaleCnt,
			@Query("hidAcepPwd") String hidAcepPwd,
			@QueryMap Map<String, String> queryMap0,
			@QueryMap Map<String, String> queryMap1
	);
}
