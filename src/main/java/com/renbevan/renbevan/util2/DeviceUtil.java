package com.renbevan.renbevan.util2;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * 단말 정보: the device id sent with ticket requests and the device's own phone number.
 */
public class DeviceUtil {

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * "" when the number is unknown or the app may not read it.
     */
    public static String getPhoneNumber(Context context) {
        String number = null;
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            number = manager.getLine1Number();
        } catch (SecurityException e) {
        }
        return number == null ? "" : number;
    }
}
