/*
 * Keeps the user's login identity and the booking and payment choices of the current flow in
 * memory, and ties logout and reset to the saved login settings in AppPreferences. Plain setters
 * assign as given, while the clearing methods each reset a different slice. clearPaymentInfo
 * clears the issued flag and the card data. logout clears the login identity. resetSession clears
 * the train number, route and passenger choices, the non-member flag, and the saved login and
 * membership settings. KTApplication creates one instance on first use and keeps it, so a reset
 * made on one screen is seen on every other.
 */
package com.renbevan.renbevan.application.state;

import com.renbevan.renbevan.util.AppPreferences;

public class UserSession {

	private String memberNo;

	/**
	 * Both stations start as null on a new session but become the empty string after resetSession,
	 * so a reader that checks only for null will treat a reset route as set.
	 */
	private String originStation;

	private String destinationStation;

	private String departureDate;

	/**
	 * Not cleared when roundTrip goes back to false, either by resetSession or by the setter, so
	 * it may still hold an earlier trip's date; read it together with getRoundTrip.
	 */
	private String returnDate;

	private String trainType;

	private boolean roundTrip;

	private boolean hasChild;

	private boolean hasSenior;

	private boolean autoSeat;

	private boolean reserveOnly;

	/**
	 * standby and waitingList are separate flags with their own setters; nothing here keeps them
	 * from both being true.
	 */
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
	 * Only logout sets this back to false; resetSession leaves it as it is, even though it drops
	 * the saved password and member info.
	 */
	private boolean loggedIn;

	/**
	 * Cleared by both logout and resetSession.
	 */
	private boolean nonMember;

	private String customerName;

	private String phoneNumber;

	private String password;

	/**
	 * Both youth flags start as false and are cleared only by logout.
	 */
	private boolean youthAgrFlag2;

	private boolean youthAgrFlag5;

	/**
	 * jobCode, certNo, cookie, wctCode and custMgNo are reset by neither logout nor resetSession,
	 * so they keep a previous user's values until set again.
	 */
	private String jobCode;

	private String certNo;

	private String cookie;

	private String wctCode;

	private String custMgNo;

	private boolean offlineMode;

	private boolean ticketRequested;

	private boolean cartCountSkipped;

	private boolean faxAppInstalled;

	private boolean rsvPresent;

	private boolean presentToNonMember;

	private String trainName;

	/**
	 * Stored apart from departureDate; setting one leaves the other unchanged.
	 */
	private String lastDepartureDate;

	/**
	 * nextDayMonth and nextDayDate are two separate strings; nothing here derives one from the
	 * other or from departureDate.
	 */
	private String nextDayMonth;

	private String nextDayDate;

	/**
	 * The three inquiry-updated flags start as false, and none of the clearing methods resets
	 * them.
	 */
	private boolean inquiryUpdated;

	private boolean firstInquiryUpdated;

	private boolean secondInquiryUpdated;

	/**
	 * cardOwner, receiptUrl, saveCard, agreedTerms, autoPay, memo and couponCode are not touched,
	 * so a following payment step still sees those choices. ticketIssued goes back to false
	 * together with the card data.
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

	/**
	 * Stored as given; no format check and no ordering against returnDate is applied.
	 */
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

	/**
	 * False on a new session and after resetSession.
	 */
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

	/**
	 * Nulls only trainNumber; trainName is a separate field and keeps its value.
	 */
	public void clearTrainNumber() {
		setTrainNumber(null);
	}

	/**
	 * Clears the saved login preferences and only part of the in-memory session, including the
	 * non-member flag. Dates, train type, memberNo, discount, seat, standby and payment fields keep
	 * their values.
	 */
	public void resetSession() {

		clearTrainNumber();
		setNonMember(false);

		// Beyond what logout removes, this also clears the setSejongMember, setNajuMember and
		// setSinMember preferences.
		AppPreferences.setAutoLogin(false);
		AppPreferences.setLoginPw(null);
		AppPreferences.setMemberInfo(null);
		AppPreferences.setSejongMember(false);
		AppPreferences.setNajuMember(false);
        AppPreferences.setSinMember(false);

		setRoundTrip(false);
		setDestinationStation("");
		setOriginStation("");

		// Passenger flags go back to false, so a booking started after the reset begins with no
		// child or senior selected.
		setHasChild(false);
		setHasSenior(false);
	}

	/**
	 * Ends a member or non-member login: the login flags, name, membership card number, phone,
	 * password and youth flags are cleared, auto login is turned off and the saved password and
	 * member info are dropped.
	 */
	public void logout() {
		// Unlike resetSession, this leaves the setSejongMember, setNajuMember and setSinMember
		// preferences as saved, and route, passenger and payment fields keep their values.
		AppPreferences.setAutoLogin(false);
		AppPreferences.setLoginPw(null);
		AppPreferences.setMemberInfo(null);
		setLoggedIn(false);
		setNonMember(false);
		setCustomerName(null);
		setMemberNo(null);
		setPhoneNumber(null);
		setPassword(null);
		setYouthAgrFlag2(false);
		setYouthAgrFlag5(false);
	}

	/**
	 * Can be true while isNonMember is also true; nothing here keeps the two flags exclusive.
	 */
	public boolean isLoggedIn() {
		return loggedIn;
	}

	public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}

	public boolean isNonMember() {
		return nonMember;
	}

	public void setNonMember(boolean nonMember) {
		this.nonMember = nonMember;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public boolean isYouthAgrFlag2() {
		return youthAgrFlag2;
	}

	public void setYouthAgrFlag2(boolean youthAgrFlag2) {
		this.youthAgrFlag2 = youthAgrFlag2;
	}

	public boolean isYouthAgrFlag5() {
		return youthAgrFlag5;
	}

	public void setYouthAgrFlag5(boolean youthAgrFlag5) {
		this.youthAgrFlag5 = youthAgrFlag5;
	}

	public String getJobCode() {
		return jobCode;
	}

	public void setJobCode(String jobCode) {
		this.jobCode = jobCode;
	}

	public String getCertNo() {
		return certNo;
	}

	public void setCertNo(String certNo) {
		this.certNo = certNo;
	}

	public String getCookie() {
		return cookie;
	}

	public void setCookie(String cookie) {
		this.cookie = cookie;
	}

	public String getWctCode() {
		return wctCode;
	}

	public void setWctCode(String wctCode) {
		this.wctCode = wctCode;
	}

	public String getCustMgNo() {
		return custMgNo;
	}

	public void setCustMgNo(String custMgNo) {
		this.custMgNo = custMgNo;
	}

	public boolean isOfflineMode() {
		return offlineMode;
	}

	public boolean isTicketRequested() {
		return ticketRequested;
	}

	public void setTicketRequested(boolean ticketRequested) {
		this.ticketRequested = ticketRequested;
	}

	public boolean isCartCountSkipped() {
		return cartCountSkipped;
	}

	public boolean isFaxAppInstalled() {
		return faxAppInstalled;
	}

	public void setFaxAppInstalled(boolean faxAppInstalled) {
		this.faxAppInstalled = faxAppInstalled;
	}

	public boolean isRsvPresent() {
		return rsvPresent;
	}

	public void setRsvPresent(boolean rsvPresent) {
		this.rsvPresent = rsvPresent;
	}

	public boolean isPresentToNonMember() {
		return presentToNonMember;
	}

	public void setPresentToNonMember(boolean presentToNonMember) {
		this.presentToNonMember = presentToNonMember;
	}

	public String getTrainName() {
		return trainName;
	}

	public void setTrainName(String trainName) {
		this.trainName = trainName;
	}

	public String getLastDepartureDate() {
		return lastDepartureDate;
	}

	public void setLastDepartureDate(String lastDepartureDate) {
		this.lastDepartureDate = lastDepartureDate;
	}

	public String getNextDayMonth() {
		return nextDayMonth;
	}

	public void setNextDayMonth(String nextDayMonth) {
		this.nextDayMonth = nextDayMonth;
	}

	public String getNextDayDate() {
		return nextDayDate;
	}

	public void setNextDayDate(String nextDayDate) {
		this.nextDayDate = nextDayDate;
	}

	public void setInquiryUpdated(boolean inquiryUpdated) {
		this.inquiryUpdated = inquiryUpdated;
	}

	public void setFirstInquiryUpdated(boolean firstInquiryUpdated) {
		this.firstInquiryUpdated = firstInquiryUpdated;
	}

	public void setSecondInquiryUpdated(boolean secondInquiryUpdated) {
		this.secondInquiryUpdated = secondInquiryUpdated;
	}

}
