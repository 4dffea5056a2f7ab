/*
 * Maps one favourite route row for ORMLite: a generated id, and a departure and an arrival
 * station, each stored as a code and a name.
 */
package com.renbevan.renbevan.data.model;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * 즐겨찾는 구간 (favourite departure/arrival pair)
 */
public class StationInfo implements Serializable {

    /**
     * 아이디
     */
    @DatabaseField(generatedId = true)
    private int id;

    /**
     * Code and name are separate columns set one by one, so nothing keeps them in step.
     */
    @DatabaseField
    private String departureCode;

    @DatabaseField
    private String departureName;

    @DatabaseField
    private String arrivalCode;

    @DatabaseField
    private String arrivalName;

    /**
     * Returns 0 for an object that was never saved, since ORMLite fills the generated id on
     * insert; there is no setter.
     */
    public int getId() {
        return id;
    }

    public String getDepartureCode() {
        return departureCode;
    }

    public void setDepartureCode(String departureCode) {
        this.departureCode = departureCode;
    }

    public String getDepartureName() {
        return departureName;
    }

    public void setDepartureName(String departureName) {
        this.departureName = departureName;
    }

    public String getArrivalCode() {
        return arrivalCode;
    }

    public void setArrivalCode(String arrivalCode) {
        this.arrivalCode = arrivalCode;
    }

    public String getArrivalName() {
        return arrivalName;
    }

    public void setArrivalName(String arrivalName) {
        this.arrivalName = arrivalName;
    }
}
