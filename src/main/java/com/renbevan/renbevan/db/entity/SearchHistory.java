package com.renbevan.renbevan.db.entity;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * 최근 검색 정보
 */
public class SearchHistory implements Serializable {

    /**
     * 아이디
     */
    @DatabaseField(generatedId = true)
    private int id;

    /**
     * 출발역
     */
    @DatabaseField
    private String startStation;

    /**
     * 도착역
     */
    @DatabaseField
    private String endStation;

    /**
     * 출발시간
     */
    @DatabaseField
    private String startTime;

    /**
     * 여정
     */
    @DatabaseField
    private String itinerary;

    /**
     * 승객수
     */
    @DatabaseField
    private String peopleNumber;
}
