package com.renbevan.renbevan.data.model;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * 역 정보 (station data downloaded at start and by the station picker)
 * - the id is the 1-based position in the downloaded list.
 */
public class StationRecord implements Serializable {

    /**
     * 아이디
     */
    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
    private int id;

    /**
     * 역 코드
     */
    @DatabaseField
    private String stationCode;

    /**
     * 역 이름
     */
    @DatabaseField
    private String stationName;

    /**
     * 경도, 위도 (decimal text)
     */
    @DatabaseField
    private String longitude;

    @DatabaseField
    private String latitude;

    /**
     * 초성 그룹
     */
    @DatabaseField
    private String group;

    /**
     * 주요역 여부
     */
    @DatabaseField
    private String major;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStationCode() {
        return stationCode;
    }

    public void setStationCode(String stationCode) {
        this.stationCode = stationCode;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }
}
