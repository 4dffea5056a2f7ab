/*
 * Maps one saved-card row for ORMLite: a generated int id, plus a nickname, a card number and an
 * expiry month and year, each in its own string column.
 */
package com.renbevan.renbevan.data.model;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * 자주쓰는 신용카드 (saved card, at most three). Every text column holds CryptoUtil.encrypt output.
 */
public class FavoriteCard implements Serializable {

    /**
     * 아이디
     */
    @DatabaseField(generatedId = true)
    private int id;

    /**
     * 카드 별칭
     */
    @DatabaseField
    private String nickname;

    /**
     * Stored as text, so leading zeros and any separators stay exactly as set.
     */
    @DatabaseField
    private String cardNumber;

    /**
     * 유효기간 월 (MM), 년 (YYYY)
     */
    @DatabaseField
    private String validateMonth;

    /**
     * Kept apart from the month and as a string, so comparing expiry dates needs parsing both.
     */
    @DatabaseField
    private String validateYear;

    /**
     * 0 for an object not yet saved or set, because the field's default is 0.
     */
    public int getId() {
        return id;
    }

    /**
     * Takes the id that DatabaseManager.insertPassenger returns.
     */
    public void setId(long id) {
        // Narrowing cast: a value above Integer.MAX_VALUE would wrap to a wrong id, so ids passed
        // in must stay within int range.
        this.id = (int) id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getValidateMonth() {
        return validateMonth;
    }

    public void setValidateMonth(String validateMonth) {
        this.validateMonth = validateMonth;
    }

    public String getValidateYear() {
        return validateYear;
    }

    public void setValidateYear(String validateYear) {
        this.validateYear = validateYear;
    }
}
