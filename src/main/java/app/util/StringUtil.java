package app.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public class StringUtil {

	/**
	 * True for null and for "" only; a blank string such as " " is not empty.
	 */
	public static boolean isEmpty(String value) {
		return value == null || value.length() == 0;
	}

	/**
	 * Surrounding blanks are trimmed first; empty or unparseable text gives the default.
	 */
	public static int toIntOrDefault(String value, int defaultValue) {
		if (isEmpty(value)) {
			return defaultValue;
		}
		try {
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	/**
	 * The throwable's full stack trace as text, or "" for null.
	 */
	public static String toLogString(Throwable t) {
		if (t == null) {
			return "";
		}
		StringWriter writer = new StringWriter();
		t.printStackTrace(new PrintWriter(writer));
		return writer.toString();
	}

	/**
	 * The throwable's class and message, or "" for null.
	 */
	public static String toMessage(Throwable t) {
		return t == null ? "" : t.toString();
	}
}
