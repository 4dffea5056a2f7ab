/*
 * Read-only Gson target for one train row. It holds the train group and number, the start and
 * arrival station code and name, the h_schd_prc value as price, and h_dtour. Every field is a
 * String, so the caller must parse price.
 */
package com.renbevan.renbevan.domain.pass;

import com.google.gson.annotations.SerializedName;

public class TrainList {

    @SerializedName("h_trn_gp_cd")
    private String trainGroupCode;

    @SerializedName("h_trn_no")
    private String trainNumber;

    @SerializedName("h_dpt_rs_stn_cd")
    private String startStnCode;

    @SerializedName("h_dpt_rs_stn_nm")
    private String startStnName;

    @SerializedName("h_arv_rs_stn_cd")
    private String arrivalStnCode;

    @SerializedName("h_arv_rs_stn_nm")
    private String arrivalStnName;

    @SerializedName("h_schd_prc")
    private String price;

    public String getArrivalStnCode() {
        return arrivalStnCode;
    }

    public String getArrivalStnName() {
        return arrivalStnName;
    }

    public String getPrice() {
        return price;
    }

    public String getStartStnCode() {
        return startStnCode;
    }

    public String getStartStnName() {
        return startStnName;
    }

    public String getTrainGroupCode() {
        return trainGroupCode;
    }

    public String getTrainNumber() {
        return trainNumber;
    }


    /**
     * Declared after the getters, but Gson treats it like the other fields. Where a field sits in
     * the class does not affect which JSON key fills it.
     */
    @SerializedName("h_dtour")
    private String dTour;

    public String getdTour() {
        return dTour;
    }


}
