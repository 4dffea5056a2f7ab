/*
 * Calls CommonService.checkService with the current getTimeStamp() value, stores the parsed
 * ServiceCheckResponse in mResponse and then passes it to processDomain; getResponse stays null
 * until executeDao has run.
 */
package com.renbevan.renbevan.dao.common;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.domain.KTCommonDomain;

public class ServiceCheckDao extends KTCommonDao {
    private ServiceCheckResponse mResponse;

    @Override
    public int getId() {
        return R.id.dao_check_service;
    }

    @Override
    protected void executeDao() {
        mResponse = getRestAdapterBuilder().build().create(CommonService.class).checkService(getTimeStamp());
        processDomain(mResponse);
    }

    @Override
    public boolean isPending() {
        // Always reports not pending, with no setter to change it.
        return false;
    }

    public ServiceCheckResponse getResponse() {
        return mResponse;
    }

    /**
     * Adds no fields of its own, so only fields inherited from KTCommonDomain receive values from
     * the body.
     */
    public class ServiceCheckResponse extends KTCommonDomain {
    }
}
