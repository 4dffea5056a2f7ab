/*
 * Serializable base request whose subclasses all inherit device, version and key values fixed in
 * the constructor.
 */
package com.renbevan.renbevan.dao;

import java.io.Serializable;

@SuppressWarnings("serial")
public class KTCommonRequest implements Serializable{
	private String version;
	private String device;
	private String key;
	
	public KTCommonRequest() {
		super();
		setDevice("AD");
		setVersion("150718001");
		setKey("YOUR_DEVICE_KEY");
	}
	
	/**
	 * The setters are private, so these three values cannot change after construction.
	 */
	private void setDevice(String device) {
		this.device = device;
	}

	private void setKey(String key) {
		this.key = key;
	}

	private void setVersion(String version) {
		this.version = version;
	}

	public String getDevice() {
		return device;
	}

	public String getKey() {
		return key;
	}

	public String getVersion() {
		return version;
	}
}
