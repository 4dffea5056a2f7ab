/*
 * Declares the Retrofit endpoints called by the DAOs in this package, one method per remote
 * resource; each returns its DAO's response type synchronously, with Gson filling it from the
 * body. The three cache-file calls take a long timeStamp query parameter, getStationInfo sends a
 * Device string, and the remaining two send no parameters.
 */
package com.renbevan.renbevan.dao.common;

import retrofit.http.GET;
import retrofit.http.Query;

public interface CommonService {

    @GET("/file/CACHE/MobileService.cache")
    ServiceCheckDao.ServiceCheckResponse checkService(@Query("timeStamp") long timeStampParam);

    @GET("/file/CACHE/prdMobileNotice.cache")
    NoticeDao.NoticeResponse getNotice(@Query("timeStamp") long timeStampParam);

    @GET("/file/CACHE/prdMobileMain.cache")
    AppDataDao.AppDataResponse getAppData(@Query("timeStamp") long timeStampParam);

    @GET("/classes/com.renbevan.mobile.common.stationdata")
    StationDataDao.StationDataResponse getStationData();

    @GET("/classes/com.renbevan.mobile.common.stationinfo")
    StationInfoDao.StationInfoResponse getStationInfo(@Query("Device") String device);

    @GET("/classes/com.renbevan.mobile.common.CommonInfoView")
    AdDataDao.AdDataResponse getAdData();
}
