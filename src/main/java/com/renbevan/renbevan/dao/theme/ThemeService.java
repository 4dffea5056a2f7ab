/*
 * Declares the two Retrofit GET endpoints the theme DAOs call; each method blocks, sends its
 * arguments as the named query parameters and returns the JSON body mapped onto the given class.
 * Retrofit skips null arguments.
 */
package com.renbevan.renbevan.dao.theme;

import retrofit.http.GET;
import retrofit.http.Query;

public interface ThemeService {
	@GET("/classes/com.renbevan.mobile.trainsinfo.specialList2")
	ThemeListDao.ThemeListResponse getThemeList(@Query("Device") String device,
								   @Query("Version") String version,
								   @Query("Key") String key,
			   					   @Query("txtAbrdDt") String txtAbrdDt);
	
	@GET("/classes/com.renbevan.mobile.passCard.FamilyCheck")
	FamilyCertDao.FamilyCertResponse certFamily(@Query("Device") String device,
								  @Query("Version") String version,
								  @Query("Key") String key,
								  @Query("h_abrd_dt") String h_abrd_dt,
								  @Query("h_cert_no") String h_cert_no,
								  @Query("h_pwd") String h_pwd);
}
