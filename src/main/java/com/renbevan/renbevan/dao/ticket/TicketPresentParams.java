/*
 * Collects sale identifiers (date, sequence number, window number) as string pairs in a map that
 * callers read back through getParametersMap.
 */
package com.renbevan.renbevan.dao.ticket;

import com.renbevan.renbevan.dao.KTCommonRequest;

import java.util.HashMap;
import java.util.Map;

public class TicketPresentParams extends KTCommonRequest {



    private Map<String, String> parametersMap;

    public TicketPresentParams() {
        parametersMap = new HashMap<>();
    }

    public Map<String, String> getParametersMap() {
        return parametersMap;
    }

    /**
     * Index 0 or below keeps the bare key and a positive index is appended, so index 2 gives
     * "hidSaleDt2". The other setters follow the same rule, and reusing an index overwrites the
     * earlier value.
     */
    public void setHidSaleDt(int index, String dt){
        String key = "hidSaleDt";
        if(index > 0)
            key += index;

        parametersMap.put(key, dt);
    }

    public void setHidSaleSqno(int index, String sqno){
        String key = "hidSaleSqno";
        if(index > 0)
            key += index;

        parametersMap.put(key, sqno);
    }

    public void setHidSaleWctNo(int index, String wctNo){
        String key = "hidSaleWctNo";
        if(index > 0)
            key += index;

        parametersMap.put(key, wctNo);
    }
}
