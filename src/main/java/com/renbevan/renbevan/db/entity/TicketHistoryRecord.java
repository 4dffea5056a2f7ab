/*
 * ORMLite entity that keeps pnrNo and ticketDetail as two plain string columns with no uniqueness
 * constraint, so the same pnrNo can be stored in several rows; id is generated on insert.
 */
package com.renbevan.renbevan.db.entity;

import com.j256.ormlite.field.DatabaseField;

/**
 * 발권 이력 정보 테이블
 */
public class TicketHistoryRecord {

    /**
     * 아이디
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private String pnrNo;

    @DatabaseField
    private String ticketDetail;

    public String getPnrNo() {
        return pnrNo;
    }

    public void setPnrNo(String pnrNo) {
        this.pnrNo = pnrNo;
    }

    public String getTicketDetail() {
        return ticketDetail;
    }

    public void setTicketDetail(String ticketDetail) {
        this.ticketDetail = ticketDetail;
    }
}
