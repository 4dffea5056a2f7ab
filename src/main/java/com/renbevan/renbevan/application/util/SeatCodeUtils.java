package com.renbevan.renbevan.application.util;

/**
 * Seat attribute codes (txtSeatAttCd4) that only members may book.
 */
public class SeatCodeUtils {

	/**
	 * The family theme seat "027" (가족석, family card) and the business theme seat "038".
	 */
	public static boolean isMemberOnlySeat(String seatAttCode) {
		return "027".equals(seatAttCode) || "038".equals(seatAttCode);
	}
}
