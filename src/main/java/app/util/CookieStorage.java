package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Key-value store of the app in one SharedPreferences file of its own (not the legacy "saveInfo"
 * file that AppPreferences.clearSavedInfo empties).
 */
public class CookieStorage {
	private static final String PREF_NAME = "CookieStorage";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	public static void putValue(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).commit();
	}

	public static void putValue(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).commit();
	}

	public static void putValue(Context context, String key, int value) {
		prefs(context).edit().putInt(key, value).commit();
	}

	/**
	 * Null when the key was never written.
	 */
	public static String getValue(Context context, String key) {
		return getValue(context, key, null);
	}

	public static String getValue(Context context, String key, String defaultValue) {
		return prefs(context).getString(key, defaultValue);
	}

	public static boolean getValue(Context context, String key, boolean defaultValue) {
		return prefs(context).getBoolean(key, defaultValue);
	}

	public static int getValue(Context context, String key, int defaultValue) {
		return prefs(context).getInt(key, defaultValue);
	}

	/**
	 * Replaces the cookies stored under the key; their order is not kept.
	 */
	public static void saveCookies(Context context, String key, List<String> cookies) {
		prefs(context).edit().putStringSet(key, new HashSet<String>(cookies)).commit();
	}

	/**
	 * An empty list when none are stored.
	 */
	public static List<String> getCookies(Context context, String key) {
		Set<String> cookies = prefs(context).getStringSet(key, null);
		return cookies == null ? new ArrayList<String>() : new ArrayList<String>(cookies);
	}
}
