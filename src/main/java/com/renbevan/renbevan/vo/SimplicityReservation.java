/*
 * Mutable holder for the choices of a simple reservation: train type, radJobId, departure and
 * arrival station names and codes, a reservation time, passenger counts as a PersonNumber, and
 * three seat-type parts (direction, option and location). Apart from plain getters and setters,
 * two methods turn stored values into display text. One maps radJobId to a route label, and the
 * other joins the seat-type names into one string.
 */
package com.renbevan.renbevan.vo;

import com.renbevan.renbevan.constants.KTCode;
import com.renbevan.renbevan.constants.KTCode.SeatType;

public class SimplicityReservation {
	private KTCode.DefaultTrainType trainType;
	private String radJobId;
	private String departureStation;
	private String departureStationCode;
	private String arrivalStation;
	private String arrivalStationCode;
	private KTCode.SimpleReservationTime reservationTime;
	private PersonNumber personNumber;
	private SeatType.Direction seatTypeDirection;
	private SeatType.Option seatTypeOption;
	private SeatType.Location seatTypeLocation;

	public String getArrivalStation() {
		return arrivalStation;
	}

	public String getArrivalStationCode() {
		return arrivalStationCode;
	}

	public String getDepartureStation() {
		return departureStation;
	}

	public String getDepartureStationCode() {
		return departureStationCode;
	}

	public PersonNumber getPersonNumber() {
		return personNumber;
	}

	public String getRadJobId() {
		return radJobId;
	}

	/**
	 * radJobId must be set before this is called, because equals is invoked on it and null throws
	 * NullPointerException. "1" maps to 직통, and any other value, including an empty string, maps
	 * to 환승.
	 */
	public String getRadJobIdToString() {
		return radJobId.equals("1") ? "직통" : "환승";
	}

	public KTCode.SimpleReservationTime getReservationTime() {
		return reservationTime;
	}

	public SeatType.Direction getSeatTypeDirection() {
		return seatTypeDirection;
	}

	public SeatType.Location getSeatTypeLocation() {
		return seatTypeLocation;
	}

	public SeatType.Option getSeatTypeOption() {
		return seatTypeOption;
	}

	/**
	 * Joins the three seat-type names in the order direction, option, location, with the given
	 * delimiter between them. For example, names A, B and C with "/" give "A/B/C".
	 */
	public String getSeatTypeToString(String delemiter) {
		String seatString = null;
		// All three parts must be set; if any one is null, the method returns null rather than a
		// partial string.
		if (getSeatTypeDirection() != null && getSeatTypeOption() != null && getSeatTypeLocation() != null) {
			seatString = getSeatTypeDirection().getName() + delemiter + getSeatTypeOption().getName() + delemiter
					+ getSeatTypeLocation().getName();
		}
		return seatString;
	}

	public KTCode.DefaultTrainType getTrainType() {
		return trainType;
	}

	public void setArrivalStation(String arrivalStation) {
		this.arrivalStation = arrivalStation;
	}

	public void setArrivalStationCode(String arrivalStationCode) {
		this.arrivalStationCode = arrivalStationCode;
	}

	public void setDepartureStation(String departureStation) {
		this.departureStation = departureStation;
	}

	public void setDepartureStationCode(String departureStationCode) {
		this.departureStationCode = departureStationCode;
	}

	/**
	 * Stores the caller's PersonNumber by reference, so later changes to that object show up
	 * through getPersonNumber.
	 */
	public void setPersonNumber(PersonNumber personNumber) {
		this.personNumber = personNumber;
	}

	public void setRadJobId(String radJobId) {
		this.radJobId = radJobId;
	}

	/**
	 * The parameter is named hour but is stored as reservationTime.
	 */
	public void setReservationTime(KTCode.SimpleReservationTime hour) {
		this.reservationTime = hour;
	}

	public void setSeatTypeDirection(SeatType.Direction seatTypeDirection) {
		this.seatTypeDirection = seatTypeDirection;
	}

	public void setSeatTypeLocation(SeatType.Location seatTypeLocation) {
		this.seatTypeLocation = seatTypeLocation;
	}

	public void setSeatTypeOption(SeatType.Option seatTypeOption) {
		this.seatTypeOption = seatTypeOption;
	}

	public void setTrainType(KTCode.DefaultTrainType trainType) {
		this.trainType = trainType;
	}
}
