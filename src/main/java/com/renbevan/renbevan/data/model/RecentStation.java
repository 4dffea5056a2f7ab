/*
 * Maps one recent-search row for ORMLite: a generated id, and a departure and an arrival station,
 * each held as a name and a code in separate string columns.
 */
package com.renbevan.renbevan.data.model;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * 최근 조회 구간 (at most three rows; the oldest id is kept in AppPreferences.getId)
 */
public class RecentStation implements Serializable {

    /**
     * 아이디
     */
    @DatabaseField(generatedId = true)
    private int id;

    /**
     * Name and code are set one at a time, so a caller must set both to keep them matching;
     * nothing here checks that.
     */
    @DatabaseField
    private String departureStation;

    @DatabaseField
    private String departureStationCode;

    /**
     * The arrival pair follows the same rules as the departure pair.
     */
    @DatabaseField
    private String arrivalStation;

    @DatabaseField
    private String arrivalStationCode;

    public String getDepartureStation() {
        return departureStation;
    }

    public void setDepartureStation(String departureStation) {
        this.departureStation = departureStation;
    }

    public String getDepartureStationCode() {
        return departureStationCode;
    }

    public void setDepartureStationCode(String departureStationCode) {
        this.departureStationCode = departureStationCode;
    }

    public String getArrivalStation() {
        return arrivalStation;
    }

    public void setArrivalStation(String arrivalStation) {
        this.arrivalStation = arrivalStation;
    }

    public String getArrivalStationCode() {
        return arrivalStationCode;
    }

    public void setArrivalStationCode(String arrivalStationCode) {
        this.arrivalStationCode = arrivalStationCode;
    }
}
