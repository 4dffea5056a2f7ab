/*
 * Holds the current booking flow: outbound and return responses, the search and order keys, the
 * search params, and an arrival date and time. clearReservation empties the two responses and both
 * keys but leaves params and the arrival fields in place, so those survive it.
 */
package com.renbevan.renbevan.application.state;

import com.renbevan.renbevan.dao.reservation.CommonReservationResponse;
import com.renbevan.renbevan.dao.reservation.ReservationParams;

public class ReservationState {

	private CommonReservationResponse outboundResponse;
	private CommonReservationResponse returnResponse;
	private String orderKey;
	private String searchKey;
	private ReservationParams params;
	private String arrivalDate;
	private String arrivalTime;

	public ReservationParams getParams() {
		return params;
	}

	public void setOutboundResponse(CommonReservationResponse response) {
		this.outboundResponse = response;
	}

	public void setParams(ReservationParams params) {
		this.params = params;
	}

	public void setSearchKey(String key) {
		this.searchKey = key;
	}

	public CommonReservationResponse getReturnResponse() {
		return returnResponse;
	}

	public void setReturnResponse(CommonReservationResponse returnResponse) {
		this.returnResponse = returnResponse;
	}

	public void setOrderKey(String orderKey) {
		this.orderKey = orderKey;
	}

	public CommonReservationResponse getOutboundResponse() {
		return outboundResponse;
	}

	public String getSearchKey() {
		return searchKey;
	}

	public String getOrderKey() {
		return orderKey;
	}

	/**
	 * Each step only assigns null, so the order does not matter; afterwards both response getters
	 * and both key getters return null.
	 */
	public void clearReservation() {
		setOutboundResponse(null);
		setReturnResponse(null);
		setSearchKey(null);
		setOrderKey(null);
	}

	/**
	 * A looked-up reservation (cart, reservation history) becomes the only one shown: both legs are
	 * cleared, as by clearReservation, and the response is stored as the single leg.
	 */
	public void setTicketRsvInquiryResponse(CommonReservationResponse response) {
		clearReservation();
		// Because clearReservation ran first, the outbound slot is null here, so code showing a
		// single looked-up reservation reads it from getReturnResponse.
		setReturnResponse(response);
	}

	public String getArrivalDate() {
		return arrivalDate;
	}

	public void setArrivalDate(String arrivalDate) {
		this.arrivalDate = arrivalDate;
	}

	public String getArrivalTime() {
		return arrivalTime;
	}

	public void setArrivalTime(String arrivalTime) {
		this.arrivalTime = arrivalTime;
	}
}
