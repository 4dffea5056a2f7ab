package com.renbevan.renbevan.constants;

import com.renbevan.renbevan.domain.type.ServerTypeCode;

/**
 * The fields outside NETWORK are mutable run-time switches.
 */
public class KTSetting {

	public static boolean IS_NEXTDAY_INQUIRY = true;		// 다음 날 열차 조회 허용
	public static boolean IS_SHOW_AD = false;				// 광고 노출
	public static int DEFAULT_SECOND = 3; 					// 기준 시간 (초)
	public static boolean IS_SKIP_INTRO = false;				// 인트로 건너 뜀
	public static boolean IS_DEBUG_LOG = false;				// 디버깅 로그 표시

	public static class NETWORK {
		/**
		 * Selects which host set every KTURLs method returns.
		 */
		public final static ServerTypeCode SERVER_TYPE = ServerTypeCode.REAL;

		/**
		 * Java system property "host:port" (e.g. "127.0.0.1:8089"). When set, every KTURLs host and
		 * the queue server point there over plain http instead of the hosts above.
		 */
		public static final String SERVER_PROPERTY = "renbevan.server";
		
		public static final int CONNECTION_TIMEOUT = 60000;	
		public static final int READ_TIMEOUT = 60000;
	}
}
