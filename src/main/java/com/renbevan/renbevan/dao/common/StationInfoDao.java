/*
 * Fetches station info through CommonService.getStationInfo, sending the device value of a new
 * StationInfoRequest as the Device query, and keeps the result whose map_version value
 * getMapVersion returns. Like StationDataDao, it starts pending through an instance initializer,
 * and only setPending changes the flag.
 */
package com.renbevan.renbevan.dao.common;

import com.google.gson.annotations.SerializedName;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.dao.KTCommonRequest;
import com.renbevan.renbevan.domain.KTCommonDomain;

public class StationInfoDao extends KTCommonDao {
    private StationInfoResponse mResponse;
    private boolean isPending;

    {
        isPending = true;
    }

    @Override
    public int getId() {
        return R.id.dao_station_info;
    }

    @Override
    protected void executeDao() {
        mResponse = getRestAdapterBuilder().build().create(CommonService.class)
                .getStationInfo(new StationInfoRequest().getDevice());
        processDomain(mResponse);
    }

    public StationInfoResponse getResponse() {
        return mResponse;
    }

    @Override
    public boolean isPending() {
        return isPending;
    }

    public void setPending(boolean isPending) {
        this.isPending = isPending;
    }

    /**
     * Throws NullPointerException if called before executeDao stores a response, and returns null
     * when the body has no map_version key.
     */
    public String getMapVersion() {
        return mResponse.mapVersion;
    }

    public class StationInfoRequest extends KTCommonRequest {
    }

    public class StationInfoResponse extends KTCommonDomain {
        @SerializedName("map_version")
        String mapVersion;

    }
}
