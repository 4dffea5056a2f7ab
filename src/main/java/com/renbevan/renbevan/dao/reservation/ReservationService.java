/*
 * Declares the Retrofit 1 calls to the ticketing server, one method per server class path, each
 * relative to the adapter's endpoint. The two POST methods send form-encoded bodies built from a
 * field map. Every GET method sends its arguments as query parameters under the names in the
 * annotations. Each method returns the parsed response type of the matching DAO and blocks the
 * calling thread until the reply arrives, throwing RetrofitError on failure. Most calls start with
 * the shared Device, Version and Key values.
 */
package com.renbevan.renbevan.dao.reservation;

import java.util.Map;

import retrofit.http.Field;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;
import retrofit.http.QueryMap;

public interface ReservationService {
	
	/**
	 * Every map entry becomes a form field of the POST body.
	 */
	@FormUrlEncoded
	@POST("/classes/com.renbevan.mobile.certification.TicketReservation")
	public ReservationDao.ReservationResponse reservation(@FieldMap Map<String, String> rsvMap);
	
	/**
	 * Shares its name with the member call but targets a different path; the three customer fields
	 * are added to the body alongside the map's fields.
	 */
	@FormUrlEncoded
	@POST("/classes/com.renbevan.mobile.nonMember.NonMemTicket")
	public NonmemberReservationDao.NonmemberReservationResponse reservation(@FieldMap Map<String, String> rsvMap,
			@Field("txtCustNm") String text_customerName,
			@Field("txtCpNo") String text_tellNo,
			@Field("txtCustPw") String text_passWord);
	
	/**
	 * Query values are passed as given; Retrofit 1 leaves out any query parameter whose value is
	 * null.
	 */
	@GET("/classes/com.renbevan.mobile.selTicket.SelTicketSucc")
	public RsvTicketIssueDao.RsvTicketIssueResponse issueTicket
	(@Query("Device") String Device, @Query("Version") String Version, @Query("Key")String Key,//공통
			@Query("txtPnrNo") String txtPnrNo, @Query("h_rsv_chg_tno") String h_rsv_chg_tno,
			@Query("h_chg_mcr_sec") String h_chg_mcr_sec, @Query("h_seat_cnt") String h_seat_cnt, @Query("h_dlay_disc_cnt") String h_dlay_disc_cnt
	);

	@GET("/classes/com.renbevan.mobile.reservation.ReservationDetailView")
	public RsvDetailViewDao.RsvDetailViewResponse issueTicketCheck(@Query("Device") String Device, @Query("Version") String Version, @Query("Key")String Key, @Query("txtPnrNo") String txtPnrNo);
	
	/**
	 * The explicit parameters are followed by every entry of priceMap as further query parameters.
	 */
	@GET("/classes/com.renbevan.mobile.trainsInfo.TrainCharge")
	public PriceFareDao.PriceFareResponse getPriceFare
	(
			@Query("Device") String Device, @Query("Version") String Version, @Query("Key")String Key,
			@Query("txtMenuId") String txtMenuId, @Query("txtRtnDvCd") String txtRtnDvCd, @Query("txtChtrDvCd1") String txtChtrDvCd1,
			@Query("txtSeatAttCd4") String txtSeatAttCd4,
			@QueryMap Map<String, String> priceMap
	);
	
	/**
	 * Takes the same parameters as reservationCancelCheck below; the two differ only in path and
	 * response type.
	 */
	@GET("/classes/com.renbevan.mobile.reservationCancel.ReservationCancel")
	public RsvCancelDao.RsvCancelResponse reservationCancel
	(@Query("Device") String Device, @Query("Version") String Version, @Query("Key")String Key,
			@Query("txtPnrNo") String txtPnrNo, @Query("txtJrnySqno") String txtJrnySqno, 
			@Query("txtJrnyCnt") String txtJrnyCnt,@Query("hidRsvChgNo") String hidRsvChgNo);
	
	@GET("/classes/com.renbevan.mobile.reservationCancel.ReservationCancelChk")
	public RsvCancelCheckDao.RsvCancelCheckResponse reservationCancelCheck 
	(@Query("Device") String Device, @Query("Version") String Version, @Query("Key")String Key,
			@Query("txtPnrNo") String txtPnrNo, @Query("txtJrnySqno") String txtJrnySqno, 
			@Query("txtJrnyCnt") String txtJrnyCnt,@Query("hidRsvChgNo") String hidRsvChgNo);
	
	/**
	 * Sends the certificate number under two names, txtCertNo and h_cert_no.
	 */
	@GET("/classes/com.renbevan.mobile.research.TrainResearch")
	public ReservationCarListDao.CarInfoDomain getCarList
	(@Query("Device") String Device, @Query("Version") String Version, @Query("Key")String Key,//공통
			@Query("txtMenuId") String txtMenuId/*txtMenuId*/,@Query("txtPsrmClCd") String txtPsrmClCd/*txtPsrmClCd*/,
			@Query("txtRunDt") String txtRunDt/*txtRunDt*/,@Query("txtDptDt") String txtDptDt/*txtDptDt*/,
			@Query("txtTrnClsfCd") String txtTrnClsfCd/*txtTrnClsfCd*/,@Query("txtTrnNo") String txtTrnNo/*txtTrnNo*/,
			@Query("txtDptRsStnCd") String txtDptRsStnCd/*txtDptRsStnCd*/,@Query("txtArvRsStnCd") String txtArvRsStnCd/*txtArvRsStnCd*/, 
			@Query("txtDptStnRunOrdr") String txtDptStnRunOrdr/*txtDptStnRunOrdr*/,@Query("txtArvStnRunOrdr") String txtArvStnRunOrdr/*txtArvStnRunOrdr*/, 
			@Query("txtTrnGpCd") String txtTrnGpCd/*txtTrnGpCd*/,@Query("txtTotPsgCnt") String txtTotPsgCnt/*txtTotPsgCnt*/, 
			@Query("txtSeatAttCd") String txtSeatAttCd/*txtSeatAttCd*/,
			@Query("txtCertNo") String txtCertNo,@Query("h_cert_no") String h_certNo
	);
	
	/**
	 * 좌석조회
	 */
	@GET("/classes/com.renbevan.mobile.research.PassengerResearch")
	public ReservationSeatListDao.SeatInfoDomainForResponse getSeatList
	(@Query("Device") String device, @Query("Version") String version, @Query("Key")String key,//공통
			@Query("txtTrnClsfCd") String trainClassificationCode,//열차분류코드
			@Query("txtRunDt") String runDate,//출발일자
			@Query("txtTrnNo") String trainNumber,
			@Query("txtSrcarNo") String seatClCd,
			@Query("txtPsrmClCd") String classificationCode_customerGroup,
			@Query("txtDptRsStnCd") String txtDptRsStnCd,
			@Query("txtArvRsStnCd") String txtArvRsStnCd,
			@Query("txtSeatAttCd") String txtSeatAttCd,
			@Query("txtDptStnRunOrdr") String txtDptStnRunOrdr,//출발역순서
			@Query("txtArvStnRunOrdr") String txtArvStnRunOrdr,//도착역순서
			@Query("txtTrnGpCd") String txtTrnGpCd//열차그룹코드
	);

	/**
	 * timeInfo
	 */
	@GET("/classes/com.renbevan.mobile.trainsInfo.TrainSchedule")
	public TimeInfoDao.TimeInfoResponse getTimeInfo
	(@Query("Device") String Device, @Query("Version") String Version,
			@Query("txtRunDt") String txtRun,@Query("txtTrnNo") String txtTrnNo,
			@Query("txtTrnGpCd") String txtTrnGpCd);
	
	/**
	 * Unlike most calls here, it sends no Key, and its last two parameters carry the certificate
	 * number under both txtCertNo and h_cert_no; getRsvProductInquiry below takes the same list
	 * without those two and targets ScheduleViewSpecial.
	 */
	@GET("/classes/com.renbevan.mobile.seatMovie.ScheduleView")
	public RsvInquiryResponse getRsvInquiry
	(@Query("Device") String Device, @Query("Version") String Version, 
			@Query("txtSeatAttCd_4") String txtSeatAttCd_4, @Query("txtSeatAttCd_3")  String txtSeatAttCd_3,  @Query("txtSeatAttCd_2")  String txtSeatAttCd_2, @Query("txtCardPsgCnt")  String txtCardPsgCnt, 
			@Query("txtPsgFlg_5")  String txtPsgFlg_5, @Query("txtPsgFlg_4")  String txtPsgFlg_4, @Query("txtPsgFlg_3")  String txtPsgFlg_3, @Query("txtPsgFlg_2")  String txtPsgFlg_2, @Query("txtPsgFlg_1")  String txtPsgFlg_1, 
			@Query("txtGoHour")  String txtGoHour, @Query("selGoTrain")  String selGoTrain, @Query("txtGoStart")  String txtGoStart, @Query("txtGoEnd")  String txtGoEnd,
			@Query("txtGoAbrdDt")  String txtGoAbrdDt, @Query("txtJobDv")  String txtJobDv,@Query("txtMenuId")  String txtMenuId, @Query("txtGdNo")  String txtGdNo, @Query("radJobId")  String radJobId, @Query("txtTrnGpCd")  String txtTrnGpCd,
			@Query("txtCertNo") String txtCertNo,@Query("h_cert_no") String h_certNo
	);
	
	/**
	 * 상품권 예약 조회
	 */
	@GET("/classes/com.renbevan.mobile.seatMovie.ScheduleViewSpecial")
	public RsvInquiryResponse getRsvProductInquiry
	(@Query("Device") String Device, @Query("Version") String Version, 
			@Query("txtSeatAttCd_4") String txtSeatAttCd_4, @Query("txtSeatAttCd_3")  String txtSeatAttCd_3,  @Query("txtSeatAttCd_2")  String txtSeatAttCd_2, @Query("txtCardPsgCnt")  String txtCardPsgCnt, 
			@Query("txtPsgFlg_5")  String txtPsgFlg_5, @Query("txtPsgFlg_4")  String txtPsgFlg_4, @Query("txtPsgFlg_3")  String txtPsgFlg_3, @Query("txtPsgFlg_2")  String txtPsgFlg_2, @Query("txtPsgFlg_1")  String txtPsgFlg_1, 
			@Query("txtGoHour")  String txtGoHour, @Query("selGoTrain")  String selGoTrain, @Query("txtGoStart")  String txtGoStart, @Query("txtGoEnd")  String txtGoEnd,
			@Query("txtGoAbrdDt")  String txtGoAbrdDt, @Query("txtJobDv")  String txtJobDv,@Query("txtMenuId")  String txtMenuId, @Query("txtGdNo")  String txtGdNo, @Query("radJobId")  String radJobId, @Query("txtTrnGpCd")  String txtTrnGpCd
	);
	
	/**
	 * Passes txtSmsSndFlg and txtCpNo directly as query values, whereas ReservationParams keeps
	 * those two outside its map.
	 */
	@GET("/classes/com.renbevan.mobile.reservationWait.ReservationWait")
	public RsvWaitDao.RsvWaitResponse rsvWait 
	(@Query("Device") String Device, @Query("Version") String Version, @Query("Key")String Key,
			@Query("txtPnrNo") String txtPnrNo, @Query("txtPsrmClChgFlg") String txtPsrmClChgFlg, 
			@Query("txtSmsSndFlg") String txtSmsSndFlg,@Query("txtCpNo") String txtCpNo);
	
	/**
	 * Needs only the common values and the train group code.
	 */
	@GET("/classes/com.renbevan.mobile.trainsInfo.TourTrainSpecialRoom")
	public TourTrainInfoDao.TourTrainInfoResponse getTourTrainInfo
	(@Query("Device") String device, @Query("Version") String Version, @Query("Key")String Key,//공통
			@Query("txtTrnGpCd") String txtTrnGpCd/*txtTrnGpCd*/);
	
}
