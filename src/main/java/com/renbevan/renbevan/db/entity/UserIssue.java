/*
 * ORMLite entity pairing userId with an issueList string. No column is marked unique, so one
 * userId can appear in several rows, and id is generated on insert.
 */
package com.renbevan.renbevan.db.entity;

import com.j256.ormlite.field.DatabaseField;

public class UserIssue {

    /**
     * 아이디
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String userId;
    @DatabaseField
    private String issueList;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getIssueList() {
        return issueList;
    }

    public void setIssueList(String issueList) {
        this.issueList = issueList;
    }
}
