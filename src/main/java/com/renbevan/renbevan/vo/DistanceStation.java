/*
 * Mutable holder that pairs a departure station code and name with an arrival station code and
 * name, along with a distance, an index and a major string. It has getters and setters only, with
 * no validation or derived values.
 */
package com.renbevan.renbevan.vo;

public class DistanceStation {
	private String stationCode;
	private String stationName;
	private String arrivalStationCode;
	/**
	 * The accessors for this field follow its spelling: getArrvialStationName and
	 * setArrvialStationName.
	 */
	private String arrvialStationName;
	private String major;
	/**
	 * A plain double with no unit or range fixed here; it is 0.0 until set.
	 */
	private double distance;
	/**
	 * Defaults to 0 until set, and nothing here ties it to a position in any list.
	 */
	private int index;

	public String getArrivalStationCode() {
		return arrivalStationCode;
	}

	public String getArrvialStationName() {
		return arrvialStationName;
	}

	public double getDistance() {
		return distance;
	}

	public int getIndex() {
		return index;
	}

	public String getMajor() {
		return major;
	}

	public String getStationCode() {
		return stationCode;
	}

	public String getStationName() {
		return stationName;
	}

	public void setArrivalStationCode(String arrivalStationCode) {
		this.arrivalStationCode = arrivalStationCode;
	}

	public void setArrvialStationName(String arrvialStationName) {
		this.arrvialStationName = arrvialStationName;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setMajor(String major) {
		this.major = major;
	}

	public void setStationCode(String stationCode) {
		this.stationCode = stationCode;
	}

	public void setStationName(String stationName) {
		this.stationName = stationName;
	}

}
