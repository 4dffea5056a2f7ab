/*
 * Static logger over android.util.Log with fixed tags that also forwards each error message to a
 * LogListener when one is set.
 */
package app.util;

import android.util.Log;

public class AppLog {

	private static LogListener listener = null;

	/**
	 * Set by logError and cleared by error(String), then wrapped as the cause of the throwable
	 * passed to the listener.
	 */
	private static Throwable lastError = null;
	
	private static long startTime = System.currentTimeMillis();

	public static void logFrom(Object klass, String message) {
		// Accepts a Class or any object; for an object, the simple name of its class tags the
		// message.
		String arg = (klass instanceof Class ? ((Class<?>) klass)
				.getSimpleName() : klass.getClass().getSimpleName());
		debug("CORELOG", "[" + arg + "] " + message);
	}

	public static void debug(String message) {
		debug("CORELOG", message);
	}

	public static void debug(String TAG, String message) {
		Log.d(TAG, message);
	}

	public static void logError(Throwable t) {
		lastError = t;
		error("CORELOG_ERROR", StringUtil.toLogString(t));
	}

	public static void info(String message) {
		info("CORELOG", message);
	}

	public static void info(String TAG, String message) {
		Log.i(TAG, message);
	}

	public static void error(String message) {
		lastError = null;
		error("CORELOG_ERROR", message);
	}

	public static void error(String TAG, String message) {
		Log.e(TAG,message);
		if (listener != null) {
			// A new Throwable is built on each call, with the last error, possibly null, as its
			// cause.
			listener.onError(message, new Throwable(lastError));
		}
	}
}
