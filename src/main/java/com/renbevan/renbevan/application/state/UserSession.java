package com.renbevan.renbevan.application.state;

import com.renbevan.renbevan.util.AppPreferences;

/**
 * In-memory session values, including card details, stay in these fields until they are cleared or
 * the process ends.
 */
public class UserSession {

	private String memberNo;

	private String originStation;

	private String destinationStation;

	private String departureDate;

	private String returnDate;

	private String trainType;

	private boolean roundTrip;

	private boolean hasChild;

	private boolean hasSenior;

	private boolean autoSeat;

	private boolean reserveOnly;

	private boolean standby;

	private boolean discountApplied;

	private boolean waitingList;

	private String trainNumber;

	private boolean ticketIssued;

	private String paymentId;

	private String cardNo;

	private String cardExpiry;

	private String cardPassword;

	private String cardOwner;

	private String receiptUrl;

	private boolean saveCard;

	private boolean agreedTerms;

	private boolean autoPay;

	private String memo;

	private String couponCode;

	/**
	 * Clears the issued flag, the payment id, and the card number, expiry and password. cardOwner,
	 * saveCard, receiptUrl, autoPay and agreedTerms keep their values.
	 */
	public void clearPaymentInfo() {
		setTicketIssued(false);
		setPaymentId(null);
		setCardNo(null);
		setCardExpiry(null);
		setCardPassword(null);
	}

	public String getDepartureDate() {
		return departureDate;
	}

	public void setDepartureDate(String departureDate) {
		this.departureDate = departureDate;
	}

	public void setRoundTrip(boolean isRoundTrip) {
		this.roundTrip = isRoundTrip;
	}

	public String getReturnDate() {
		return returnDate;
	}

	public void setReturnDate(String returnDate) {
		this.returnDate = returnDate;
	}

	public void setDiscountApplied(boolean isDiscountApplied) {
		this.discountApplied = isDiscountApplied;
	}

	public String getTrainType() {
		return trainType;
	}

	public void setTrainType(String trainType) {
		this.trainType = trainType;
	}

	public void setAutoSeat(boolean autoSeat) {
		this.autoSeat = autoSeat;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public void setReserveOnly(boolean reserveOnly) {
		this.reserveOnly = reserveOnly;
	}

	public String getCouponCode() {
		return couponCode;
	}

	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}

	public void setStandby(boolean isStandby) {
		this.standby = isStandby;
	}

    public String getMemberNo() {
        return memberNo;
    }

    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }

    public void setWaitingList(boolean isWaitingList) {
		this.waitingList = isWaitingList;
	}

	public String getOriginStation() {
		return originStation;
	}

	public void setDestinationStation(String destinationStation) {
		this.destinationStation = destinationStation;
	}

	public void setHasChild(boolean hasChild) {
		this.hasChild = hasChild;
	}

	public String getDestinationStation() {
		return destinationStation;
	}

	public void setOriginStation(String originStation) {
		this.originStation = originStation;
	}

	public void setHasSenior(boolean hasSenior) {
		this.hasSenior = hasSenior;
	}

	public boolean getRoundTrip() {
		return roundTrip;
	}

	public void setTrainNumber(String trainNumber) {
		this.trainNumber = trainNumber;
	}

	public void setTicketIssued(boolean isTicketIssued) {
		this.ticketIssued = isTicketIssued;
	}

	public boolean getDiscountApplied() {
		return discountApplied;
	}

	public void setPaymentId(String paymentId) {
		this.paymentId = paymentId;
	}

	public void setSaveCard(boolean saveCard) {
		this.saveCard = saveCard;
	}

	public boolean getHasChild() {
		return hasChild;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setAgreedTerms(boolean agreedTerms) {
		this.agreedTerms = agreedTerms;
	}

	public boolean getHasSenior() {
		return hasSenior;
	}

	public void setCardExpiry(String cardExpiry) {
		this.cardExpiry = cardExpiry;
	}

	public void setAutoPay(boolean autoPay) {
		this.autoPay = autoPay;
	}

	public boolean getAutoSeat() {
		return autoSeat;
	}

	public void setCardPassword(String cardPassword) {
		this.cardPassword = cardPassword;
	}

	public boolean getReserveOnly() {
		return reserveOnly;
	}

	public void setCardOwner(String cardOwner) {
		this.cardOwner = cardOwner;
	}

	public boolean getStandby() {
		return standby;
	}

	public void setReceiptUrl(String receiptUrl) {
		this.receiptUrl = receiptUrl;
	}

	public boolean getWaitingList() {
		return waitingList;
	}

	public String getTrainNumber() {
		return trainNumber;
	}

	public boolean getTicketIssued() {
		return ticketIssued;
	}

	public String getPaymentId() {
		return paymentId;
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getCardExpiry() {
		return cardExpiry;
	}

	public String getCardPassword() {
		return cardPassword;
	}

	public String getCardOwner() {
		return cardOwner;
	}

	public String getReceiptUrl() {
		return receiptUrl;
	}

	public void clearTrainNumber() {
		setTrainNumber(null);
	}

	/**
	 * Clears the saved login preferences and only part of the in-memory session. Dates, train
	 * type, memberNo, discount, seat, standby and payment fields keep their values.
	 */
	public void resetSession() {

		clearTrainNumber();

		// These writes go through AppPreferences, unlike the setters below, which change only this
		// object.
		AppPreferences.setAutoLogin(false);
		AppPreferences.setLoginPw(null);
		AppPreferences.setMemberInfo(null);
		AppPreferences.setSejongMember(false);
		AppPreferences.setNajuMember(false);
        AppPreferences.setSinMember(false);

		setRoundTrip(false);
		// Set to empty strings, not null. After a reset, readers get "", while before any set they
		// get null.
		setDestinationStation("");
		setOriginStation("");

		setHasChild(false);
		setHasSenior(false);
	}

}
