package com.renbevan.renbevan.util2;

import android.content.Context;
import android.content.pm.PackageManager;

import app.web.BaseApplication;

/**
 * 앱 정보: the installed version name and the app's own file directory.
 */
public class AppInfoUtil {

    /**
     * versionName of the manifest, e.g. "2.4.0"; "" when it cannot be read.
     */
    public static String getAppVersion() {
        Context context = BaseApplication.getInstance().getContext();
        try {
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return version == null ? "" : version;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The private files directory (where the background image is kept); a null context means the
     * application's.
     */
    public static String getFilePath(Context context) {
        if (context == null) {
            context = BaseApplication.getInstance().getContext();
        }
        return context.getFilesDir().getAbsolutePath();
    }
}
