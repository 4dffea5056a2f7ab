/*
 * Loads the station list through CommonService.getStationData, which sends no query parameters,
 * and getStnList unwraps the nested stns and stn JSON levels into a List of STN. The instance
 * starts out pending, and only setPending changes that flag; executeDao leaves it untouched.
 */
package com.renbevan.renbevan.dao.common;

import com.google.gson.annotations.SerializedName;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.domain.KTCommonDomain;
import com.renbevan.renbevan.domain.common.STN;

import java.util.List;

public class StationDataDao extends KTCommonDao {
    private StationDataResponse mResponse;
    private boolean isPending;

    {
        // Runs before any constructor body, so every new instance reports pending until
        // setPending(false) is called.
        isPending = true;
    }

    @Override
    public int getId() {
        return R.id.dao_station_data;
    }

    @Override
    protected void executeDao() {
        CommonService service = getRestAdapterBuilder().build().create(CommonService.class);
        mResponse = service.getStationData();
        processDomain(mResponse);

    }

    /**
     * Needs executeDao to have run: with mResponse still null, or a body lacking stns, this chain
     * throws NullPointerException, while a missing stn key returns null.
     */
    public List<STN> getStnList() {
        return mResponse.stns.stnList;
    }

    @Override
    public boolean isPending() {
        return isPending;
    }

    public void setPending(boolean isPending) {
        this.isPending = isPending;
    }

    public class STNs {
        @SerializedName("stn")
        List<STN> stnList;
    }

    public class StationDataResponse extends KTCommonDomain {
        @SerializedName("stns")
        STNs stns;
    }
}
