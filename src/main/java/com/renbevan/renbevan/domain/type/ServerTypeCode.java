package com.renbevan.renbevan.domain.type;

/**
 * Server sets that KTURLs chooses between (KTSetting.NETWORK.SERVER_TYPE).
 */
public enum ServerTypeCode {
	DEV, STAGING, REAL
}
