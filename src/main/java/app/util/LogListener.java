/*
 * Receiver for error messages logged through AppLog, given a throwable that carries the last
 * recorded error.
 */
package app.util;

public interface LogListener {
	void onError(String message, Throwable th);
}
