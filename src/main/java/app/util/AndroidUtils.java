/*
 * Static helpers for the soft keyboard, a platform version check and network state.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class AndroidUtils {

	/**
	 * Cached on the first showKeyboard call and read by ShowKeyboardTask, so it is set before that
	 * task runs.
	 */
	static InputMethodManager inputMethodManager;

	public static void showKeyboard(Context context, EditText editText) {
		editText.requestFocus();
		if (inputMethodManager == null) {
			inputMethodManager = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
		}
		// The keyboard request is posted half a second later on the calling thread's looper, after
		// focus has moved; new Handler() needs a looper on this thread.
		new Handler().postDelayed(new ShowKeyboardTask(editText), 500);
	}

	public static boolean isHoneycombOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager =
		 (ConnectivityManager) context.getApplicationContext()
		 .getSystemService(Context.CONNECTIVITY_SERVICE);
	        NetworkInfo networkInfo =
	          connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	        NetworkInfo mobNetInfo =
	          connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	        // True when either the Wi-Fi or the mobile network reports connected; a network type
	        // the device lacks counts as not connected.
	        return networkInfo != null && (networkInfo.getState() == NetworkInfo.State.CONNECTED || networkInfo.isConnected())
            || mobNetInfo != null && (mobNetInfo.getState() == NetworkInfo.State.CONNECTED || mobNetInfo.isConnected());
	}

	public static boolean hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Returns whether the keyboard was hidden; HIDE_NOT_ALWAYS leaves a keyboard shown with
        // SHOW_FORCED open.
        return imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

}
