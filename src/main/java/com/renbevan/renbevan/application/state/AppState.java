/*
 * Plain in-memory holder for app-wide data shared across screens: product and ad lists, locale,
 * auth token, location, contact details, update and notice info, and chosen stations.
 * KTApplication creates one on first use and keeps it, so a value set on one screen is seen by
 * every later reader. Nothing here is validated or written to storage. Setters assign as given and
 * getters return the stored value, so a later set simply replaces the earlier one.
 */
package com.renbevan.renbevan.application.state;

import com.renbevan.renbevan.dao.common.AdDataDao;
import com.renbevan.renbevan.dao.common.AppDataDao;

import java.util.List;

public class AppState {

    /**
     * Stored by reference: setProducts keeps the caller's list object and getProducts returns that
     * same object, so a change made to the list through either side is seen by all readers. It is
     * null until set; ads behave the same way.
     */
    private List<AppDataDao.AppDataResponse.Product> products;
    private List<AdDataDao.AdInfo> ads;
	/**
	 * String fields start as null and boolean fields as false, and getters return them unchanged,
	 * so callers that read before any set see those defaults.
	 */
	private String country;
	private String language;
	private String authToken;
	private boolean notificationsEnabled;
	/**
	 * Starts at 0.0, which is itself a valid coordinate, so the value alone cannot show whether a
	 * location was found; the ready flag has to be read with it.
	 */
	private double latitude;
	private double longitude;
	private String address;
    private String zipCode;
    private String userName;
    private String phoneNumber;
    private String email;
	private boolean loggedIn;
	/**
	 * Whether the current location was found (latitude and longitude hold it). Stays false until
	 * setReady(true) is called.
	 */
	private boolean ready = false;
	/**
	 * The cart count; -1 means unknown (not asked yet). resetSelectedIndex puts this value back.
	 */
	private int selectedIndex = -1;
	private String serverVersion;
	/**
	 * Nothing ties updateRequired to updateUrl: either can be set without the other, so a true
	 * flag may come with a null URL.
	 */
	private boolean updateRequired;
	private String updateUrl;
	private String addMessage;
	private String addMessage2;
	/**
	 * Likewise noticeChanged, noticeTitle and noticeUrl are set independently of each other.
	 */
	private boolean noticeChanged;
	private String noticeTitle;
	private String noticeUrl;
	/**
	 * Station choices are kept as plain strings, with no check that start and arrival differ.
	 */
	private String startStation;
	private String arrivalStation;
	private boolean inCart;
	private boolean publicConfirmRequired;
	private boolean fromTicketList;
	private boolean reloadRequired;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setProducts(List<AppDataDao.AppDataResponse.Product> products) {
        this.products = products;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setAds(List<AdDataDao.AdInfo> ads) {
        this.ads = ads;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setNotificationsEnabled(boolean notificationsEnabled) {
        this.notificationsEnabled = notificationsEnabled;
    }

    public boolean getReady() {
        return ready;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public List<AppDataDao.AppDataResponse.Product> getProducts() {
        return products;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Null until setAuthToken runs; the token is kept as given, with no expiry or format check
     * here.
     */
    public String getAuthToken() {
        return authToken;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Separate from UserSession's loggedIn flag; setting one does not change the other.
     */
    public boolean getLoggedIn() {
        return loggedIn;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }

    public String getZipCode() {
        return zipCode;
    }

    public boolean getNotificationsEnabled() {
        return notificationsEnabled;
    }

    public String getLanguage() {
        return language;
    }

    public String getCountry() {
        return country;
    }

    public List<AdDataDao.AdInfo> getAds() {
        return ads;
    }

    /**
     * Writes the same -1 the field starts with, so after a reset getSelectedIndex cannot be told
     * apart from a value that was never set.
     */
    public void resetSelectedIndex() {
        setSelectedIndex(-1);
    }

    public String getServerVersion() {
        return serverVersion;
    }

    public void setServerVersion(String serverVersion) {
        this.serverVersion = serverVersion;
    }

    public boolean isUpdateRequired() {
        return updateRequired;
    }

    public void setUpdateRequired(boolean updateRequired) {
        this.updateRequired = updateRequired;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public String getAddMessage() {
        return addMessage;
    }

    public void setAddMessage(String addMessage) {
        this.addMessage = addMessage;
    }

    public void setAddMessage2(String addMessage2) {
        this.addMessage2 = addMessage2;
    }

    public boolean isNoticeChanged() {
        return noticeChanged;
    }

    public void setNoticeChanged(boolean noticeChanged) {
        this.noticeChanged = noticeChanged;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public String getNoticeUrl() {
        return noticeUrl;
    }

    public void setNoticeUrl(String noticeUrl) {
        this.noticeUrl = noticeUrl;
    }

    public String getStartStation() {
        return startStation;
    }

    public void setStartStation(String startStation) {
        this.startStation = startStation;
    }

    public String getArrivalStation() {
        return arrivalStation;
    }

    public void setArrivalStation(String arrivalStation) {
        this.arrivalStation = arrivalStation;
    }

    public void setInCart(boolean inCart) {
        this.inCart = inCart;
    }

    public void setPublicConfirmRequired(boolean publicConfirmRequired) {
        this.publicConfirmRequired = publicConfirmRequired;
    }

    public void setFromTicketList(boolean fromTicketList) {
        this.fromTicketList = fromTicketList;
    }

    public void setReloadRequired(boolean reloadRequired) {
        this.reloadRequired = reloadRequired;
    }
}
