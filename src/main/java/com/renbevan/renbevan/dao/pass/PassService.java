/*
 * Declares the Retrofit 1 GET endpoints for the pass flow: the list of pass kinds, usable start
 * dates and stations, pass reservation, trains for a pass trip, and reserving such a trip. Each
 * query key is the literal string in its @Query annotation. The JSON body is mapped into the
 * nested response type of the matching DAO. PassListDao, EnableDateDao, PassReservationDao and
 * CommRsvInquiryDao each build an implementation from a RestAdapter and call one method from
 * executeDao.
 */
package com.renbevan.renbevan.dao.pass;

import retrofit.http.GET;
import retrofit.http.Query;

/**
 * 패스(자유여행패스, 계열사 패스) Web Service. Blocking Retrofit 1 calls; Device, Version and Key go
 * with every request.
 */
public interface PassService {

	/**
	 * Sends only the three common values.
	 */
	@GET("/classes/com.renbevan.mobile.pass.passList")
	PassListDao.PassListResponse getPassList(@Query("Device") String device,
			@Query("Version") String version,
			@Query("Key") String key);

	@GET("/classes/com.renbevan.mobile.pass.enableDate")
	EnableDateDao.EnableDateResponse getEnableDate(@Query("Device") String device,
			@Query("Version") String version,
			@Query("Key") String key,
			@Query("txtCmtrKndCd") String txtCmtrKndCd,
			@Query("txtCmtrUtlTrmCd") String txtCmtrUtlTrmCd,
			@Query("txtCmtrUtlAgeCd") String txtCmtrUtlAgeCd);

	/**
	 * The kind, term and age codes use the hid prefix here, while getEnableDate sends the same
	 * codes under txt names. Each key must stay spelled as written.
	 */
	@GET("/classes/com.renbevan.mobile.pass.passReservation")
	PassReservationDao.PassReservationResponse reservePass(@Query("Device") String device,
			@Query("Version") String version,
			@Query("Key") String key,
			@Query("hidCmtrKndCd") String hidCmtrKndCd,
			@Query("hidCmtrUtlAgeCd") String hidCmtrUtlAgeCd,
			@Query("hidCmtrUtlTrmCd") String hidCmtrUtlTrmCd,
			@Query("hidUseOpenDt") String hidUseOpenDt);

	/**
	 * CommRsvInquiryDao passes its values positionally in this order, so adding or moving a
	 * parameter means changing that call as well.
	 */
	@GET("/classes/com.renbevan.mobile.pass.commRsvInquiry")
	CommRsvInquiryDao.CommRsvInquiryResponse inquiryCommRsv(@Query("Device") String device,
			@Query("Version") String version,
			@Query("Key") String key,
			@Query("selGoTrain") String selGoTrain,
			@Query("selGoAbrdDt") String selGoAbrdDt,
			@Query("txtGoHour") String txtGoHour,
			@Query("radChgTrnDvCd") String radChgTrnDvCd,
			@Query("txtCmtrKndCd") String txtCmtrKndCd,
			@Query("txtCmtrUtlTrmCd") String txtCmtrUtlTrmCd,
			@Query("txtCmtrUtlTrmNm") String txtCmtrUtlTrmNm,
			@Query("txtCmtrUtlAgeCd") String txtCmtrUtlAgeCd,
			@Query("txtGoStart") String txtGoStart,
			@Query("txtGoEnd") String txtGoEnd,
			@Query("txtSelPage") String txtSelPage,
			@Query("txtCntPerPage") String txtCntPerPage);

	/**
	 * The parameters ending in 1 and 2 form two sets of hidTrnNo, hidTrnGpCd and hidDtour values,
	 * each set keyed by its own suffix.
	 */
	@GET("/classes/com.renbevan.mobile.pass.commReservation")
	CommReservationDao.CommReservationResponse reserveComm(@Query("Device") String device,
			@Query("Version") String version,
			@Query("Key") String key,
			@Query("hidCmtrKndCd") String hidCmtrKndCd,
			@Query("hidCmtrUtlTrmCd") String hidCmtrUtlTrmCd,
			@Query("hidCmtrUtlTrmNm") String hidCmtrUtlTrmNm,
			@Query("hidCmtrUtlAgeCd") String hidCmtrUtlAgeCd,
			@Query("hidUseOpenDt") String hidUseOpenDt,
			@Query("hidAppDptStnCd") String hidAppDptStnCd,
			@Query("hidAppDptStnNm") String hidAppDptStnNm,
			@Query("hidChtrnStnCd") String hidChtrnStnCd,
			@Query("hidChtrnStnNm") String hidChtrnStnNm,
			@Query("hidAppArvStnCd") String hidAppArvStnCd,
			@Query("hidAppArvStnNm") String hidAppArvStnNm,
			@Query("hidTrnNo1") String hidTrnNo1,
			@Query("hidTrnNo2") String hidTrnNo2,
			@Query("hidTrnGpCd1") String hidTrnGpCd1,
			@Query("hidTrnGpCd2") String hidTrnGpCd2,
			@Query("hidDtour1") String hidDtour1,
			@Query("hidDtour2") String hidDtour2);
}
