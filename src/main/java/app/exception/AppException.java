/*
 * Unchecked error that logs its message as soon as it is created and can later show that message
 * in an alert dialog.
 */
package app.exception;

import app.dialog.AlertDialogs;
import app.util.AppLog;
import app.util.StringUtil;

import android.app.Activity;

public class AppException extends RuntimeException {

	private String errorMessage = null;

	public AppException(String message, Throwable ex) {
		super(message);
		AppLog.error(message + " : " + StringUtil.toMessage(ex));
	}

	public AppException(String message) {
		super(message);
		AppLog.error(message);
	}

	public void showError(Activity activity) {
		// No dialog is shown for a null or finishing activity.
		if(activity != null && !activity.isFinishing()) {
			AlertDialogs.showMessage(activity, this.getMessage());
		}
	}

}
