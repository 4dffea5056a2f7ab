package com.renbevan.renbevan.domain.pass;

import com.a.a.a.b;

/**
 * Read-only holder for one train entry. The price and codes are Strings, so callers convert them
 * before doing arithmetic or comparisons.
 */
public class TrainList {

    @b(a = "h_trn_gp_cd")
    private String trainGroupCode;

    @b(a = "h_trn_no")
    private String trainNumber;

    @b(a = "h_dpt_rs_stn_cd")
    private String startStnCode;

    @b(a = "h_dpt_rs_stn_nm")
    private String startStnName;

    @b(a = "h_arv_rs_stn_cd")
    private String arrivalStnCode;

    @b(a = "h_arv_rs_stn_nm")
    private String arrivalStnName;

    @b(a = "h_schd_prc")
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
     * This field is declared after the getters but works like the others; its getter keeps the
     * lowercase-d name getdTour.
     */
    @b(a = "h_dtour")
    private String dTour;

    public String getdTour() {
        return dTour;
    }


}
