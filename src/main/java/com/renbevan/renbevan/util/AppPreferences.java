/*
 * Gives static access to the app's saved settings, each resolved through the application-wide
 * context from KTApplication. Most values go through CookieStorage, with a typed default on each
 * read. The login-state readers near the end and clearSavedInfo work on the SharedPreferences file
 * named by SP_NAME directly. Complex objects are stored as JSON text, and the background image
 * value is computed and saved on its first read.
 */
package com.renbevan.renbevan.util;

import app.util.CookieStorage;

import android.content.Context;
import android.content.SharedPreferences;

import com.renbevan.renbevan.application.KTApplication;
import com.renbevan.renbevan.util2.BackgroundImageUtil;
import com.renbevan.renbevan.util2.JsonUtil;
import com.renbevan.renbevan.vo.SimplicityReservation;

public class AppPreferences {
	/**
	 * File read directly by getLoginStat, isAutoLoginChecked, isIdSaved, getUserId and
	 * getUserPassword, and emptied by clearSavedInfo.
	 */
	private static final String SP_NAME = "saveInfo";

	/**
	 * These strings are the stored identifiers, so changing any value here leaves data saved under
	 * the old key unreachable.
	 */
	private static final String KEY_LOGIN_ID = "KEY_LOGIN_ID";
	private static final String KEY_LOGIN_PW = "KEY_LOGIN_PW";
	private static final String KEY_LOGIN_TYPE = "KEY_LOGIN_TYPE";
	private static final String KEY_AUTO_LOGIN = "KEY_AUTO_LOGIN";
	private static final String KEY_MEMBER_NUM = "KEY_MEMBER_NUM";
	private static final String KEY_SEJONG_MEMBER = "KEY_SEJONG_MEMBER";
	private static final String KEY_SIN_MEMBER = "KEY_SIN_MEMBER";
	private static final String KEY_NAJU_MEMBER = "KEY_NAJU_MEMBER";

	private static final String KEY_IS_ALLOW_PUSH = "KEY_IS_ALLOW_PUSH";
	private static final String KEY_KEEP_AGREE = "KEY_KEEP_AGREE";
	private static final String KEY_OS_AGREE = "KEY_OS_AGREE";
	private static final String KEY_POP_AGREE = "KEY_POP_AGREE";

	/**
	 * Non-ASCII keys are used as they stand and follow the same rule as the other keys.
	 */
	private static final String KEY_BACKGROUND_IMAGE = "배경이미지";
	private static final String KEY_DATA_MIGRATION = "IS_DATA_MIGRATION"; // 데이터이관작업여부

	private static final String KEY_NOTICE_SEQ = "notice_sqno"; // 공지사항 내역

	private static final String KEY_SIMPLICITY_RESERVATION = "간편예매"; // 간편예매

	private static final String KEY_VETERANS_NUM = "보훈번호";
	private static final String KEY_FAMILY_MEMBERSHIP = "가족사랑";
	private static final String KEY_MEMBER_INFO = "회원정보";

	/**
	 * Every accessor reaches the context through KTApplication.getInstance(), so calls require the
	 * application object to be set up.
	 */
	public static void setLoginId(String id) {
		CookieStorage.putValue(KTApplication.getInstance().getContext(), KEY_LOGIN_ID, id);
	}

	public static void setLoginPw(String pw) {
		CookieStorage.putValue(KTApplication.getInstance().getContext(), KEY_LOGIN_PW, pw);
	}

	public static void setLoginType(String type) {
		CookieStorage.putValue(KTApplication.getInstance().getContext(), KEY_LOGIN_TYPE, type);
	}

	public static void setAutoLogin(boolean isAutoLogin) {
		CookieStorage.putValue(KTApplication.getInstance().getContext(), KEY_AUTO_LOGIN, isAutoLogin);
	}

	/**
	 * Stores a boolean flag under KEY_MEMBER_NUM, read back by isMemberNum with a default of
	 * false.
	 */
	public static void setMemberNum(boolean isMemberNum) {
		CookieStorage.putValue(KTApplication.getInstance().getContext(), KEY_MEMBER_NUM, isMemberNum);
	}

	public static void setSejongMember(boolean isSejongMember) {
		CookieStorage.putValue(KTApplication.getInstance().getContext(), KEY_SEJONG_MEMBER, isSejongMember);
	}

	public static void setSinMember(boolean isSinMember) {
		CookieStorage.putValue(KTApplication.getInstance().getContext(), KEY_SIN_MEMBER, isSinMember);
	}

	public static void setNajuMember(boolean isNajuMember) {
		CookieStorage.putValue(KTApplication.getInstance().getContext(), KEY_NAJU_MEMBER, isNajuMember);
	}

	public static void setAllowPush(boolean isAllowPush) {
		CookieStorage.putValue(KTApplication.getInstance().getContext(), KEY_IS_ALLOW_PUSH, isAllowPush);
	}

	public static void setKeepAgree(boolean isKeepAgree) {
		CookieStorage.putValue(KTApplication.getInstance().getContext(), KEY_KEEP_AGREE, isKeepAgree);
	}

	public static void setOsAgree(boolean isOsAgree) {
		CookieStorage.putValue(KTApplication.getInstance().getContext(), KEY_OS_AGREE, isOsAgree);
	}

	public static void setPopAgree(boolean isPopAgree) {
		CookieStorage.putValue(KTApplication.getInstance().getContext(), KEY_POP_AGREE, isPopAgree);
	}

	public static void setDataMigration(boolean isDataMigration) {
		CookieStorage.putValue(KTApplication.getInstance().getContext(), KEY_DATA_MIGRATION, isDataMigration);
	}

	public static void setNoticeSeq(int seqNo) {
		CookieStorage.putValue(KTApplication.getInstance().getContext(), KEY_NOTICE_SEQ, seqNo);
	}

	/**
	 * Separate from KEY_LOGIN_ID: setId/getId and setLoginId/getLoginId read and write different
	 * entries.
	 */
	private static final String KEY_ID = "Id";

	public static void setId(String value) {
		CookieStorage.putValue(KTApplication.getInstance().getContext(), KEY_ID, value);
	}

	public static String getId() {
		return CookieStorage.getValue(KTApplication.getInstance().getContext(), KEY_ID, "");
	}

	public static void setMemberInfo(String memberInfo) {
		CookieStorage.putValue(KTApplication.getInstance().getContext(), KEY_MEMBER_INFO, memberInfo);
	}

	public static String getMemberInfo() {
		// Unlike getId, this uses the two-argument getValue with no default, so the result for a
		// missing entry is whatever CookieStorage returns in that case.
		return CookieStorage.getValue(KTApplication.getInstance().getContext(), KEY_MEMBER_INFO);
	}

	// 보훈번호, 가족사랑번호
	public static void setVeteransNumber(String value) {
		CookieStorage.putValue(KTApplication.getInstance().getContext(), KEY_VETERANS_NUM, value);
	}

	public static String getVeteransNumber() {
		return CookieStorage.getValue(KTApplication.getInstance().getContext(), KEY_VETERANS_NUM);
	}

	public static void setFamilyMembership(String value) {
		CookieStorage.putValue(KTApplication.getInstance().getContext(), KEY_FAMILY_MEMBERSHIP, value);
	}

	public static String getFamilyMembership() {
		return CookieStorage.getValue(KTApplication.getInstance().getContext(), KEY_FAMILY_MEMBERSHIP);
	}

	public static String getLoginId() {
		// Login ID, password and type default to an empty string when unset, unlike getUserId and
		// getUserPassword, which return null.
		return CookieStorage.getValue(KTApplication.getInstance().getContext(), KEY_LOGIN_ID, "");
	}

	public static String getLoginPw() {
		return CookieStorage.getValue(KTApplication.getInstance().getContext(), KEY_LOGIN_PW, "");
	}

	public static String getLoginType() {
		return CookieStorage.getValue(KTApplication.getInstance().getContext(), KEY_LOGIN_TYPE, "");
	}

	/**
	 * Boolean flags here default to false when unset.
	 */
	public static boolean isAutoLogin() {
		return CookieStorage.getValue(KTApplication.getInstance().getContext(), KEY_AUTO_LOGIN, false);
	}

	public static boolean isMemberNum() {
		return CookieStorage.getValue(KTApplication.getInstance().getContext(), KEY_MEMBER_NUM, false);
	}

	public static boolean isSejongMember() {
		return CookieStorage.getValue(KTApplication.getInstance().getContext(), KEY_SEJONG_MEMBER, false);
	}

	public static boolean isSinMember() {
		return CookieStorage.getValue(KTApplication.getInstance().getContext(), KEY_SIN_MEMBER, false);
	}

	public static boolean isNajuMember() {
		return CookieStorage.getValue(KTApplication.getInstance().getContext(), KEY_NAJU_MEMBER, false);
	}

	public static boolean isAllowPush() {
		// Push permission is the only flag in this class that defaults to true, so it counts as
		// allowed until setAllowPush(false) is stored.
		return CookieStorage.getValue(KTApplication.getInstance().getContext(), KEY_IS_ALLOW_PUSH, true);
	}

	public static boolean isKeepAgree() {
		return CookieStorage.getValue(KTApplication.getInstance().getContext(), KEY_KEEP_AGREE, false);
	}

	public static boolean isOsAgree() {
		return CookieStorage.getValue(KTApplication.getInstance().getContext(), KEY_OS_AGREE, false);
	}

	public static boolean isPopAgree() {
		return CookieStorage.getValue(KTApplication.getInstance().getContext(), KEY_POP_AGREE, false);
	}

	public static boolean isDataMigration() {
		return CookieStorage.getValue(KTApplication.getInstance().getContext(), KEY_DATA_MIGRATION, false);
	}

	public static int getNoticeSeq() {
		// Returns 0 when no notice sequence number has been saved.
		return CookieStorage.getValue(KTApplication.getInstance().getContext(), KEY_NOTICE_SEQ, 0);
	}

	public static void setBackgroundImage(int image) {
		CookieStorage.putValue(KTApplication.getInstance().getContext(), KEY_BACKGROUND_IMAGE, image);
	}

	public static int getBackgroundImage() {
		// -1 marks an unset value; on the first read the quarter from BackgroundImageUtil is
		// saved, so later reads return that stored value until setBackgroundImage replaces it.
		int image = CookieStorage.getValue(KTApplication.getInstance().getContext(), KEY_BACKGROUND_IMAGE, -1);

		if (image == -1) {
			image = BackgroundImageUtil.getQuarter();
			setBackgroundImage(image);
		}
		return image;
	}

	public static void setSimplicityReservation(SimplicityReservation value) {
		// Saved as JSON text from JsonUtil, so the fields of SimplicityReservation must stay
		// readable by fromJson for values saved earlier.
		CookieStorage.putValue(KTApplication.getInstance().getContext(), KEY_SIMPLICITY_RESERVATION, JsonUtil.toJson(value));
	}

	public static SimplicityReservation getSimplicityReservation() {

		SimplicityReservation value = null;
		String json = CookieStorage.getValue(KTApplication.getInstance().getContext(), KEY_SIMPLICITY_RESERVATION);
		// Null stored text yields null without parsing; any other text goes to JsonUtil.fromJson.
		if (json != null) {
			value = JsonUtil.fromJson(json, SimplicityReservation.class);
		}
		return value;
	}

	public static void clearSavedInfo(Context context) {
		// Uses the caller's context, not the application one, and clears every entry in the
		// SP_NAME file; commit writes to disk before returning.
		SharedPreferences settings = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();

		editor.clear();

		editor.commit();
	}

	public static int getLoginStat() {
		SharedPreferences settings = KTApplication.getInstance().getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		// These readers use raw key strings with no matching setters in this class, so the keys,
		// including the spelling "autoLoginChek", must match whatever code writes them; unset
		// values give 0, false or null.
		return (settings != null) ? settings.getInt("loginStat", 0) : 0;
	}

	public static boolean isAutoLoginChecked() {
		SharedPreferences settings = KTApplication.getInstance().getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		return (settings != null) ? settings.getBoolean("autoLoginChek", false) : false;
	}

	public static boolean isIdSaved() {
		SharedPreferences settings = KTApplication.getInstance().getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		return (settings != null) ? settings.getBoolean("idSaveCheck", false) : false;
	}

	public static String getUserId() {
		SharedPreferences settings = KTApplication.getInstance().getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		// Returns null, not an empty string, when no user ID is saved.
		return (settings != null) ? settings.getString("userID", null) : null;
	}

	public static String getUserPassword() {
		SharedPreferences settings = KTApplication.getInstance().getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		return (settings != null) ? settings.getString("userPW", null) : null;
	}

}
