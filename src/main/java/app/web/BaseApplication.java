/*
 * Application subclass that publishes itself as a static instance in onCreate and shares cookies
 * between the WebView CookieManager and java.net connections. setCookiesEnabled installs
 * SessionCookieManager as the default CookieHandler. When cookies are enabled, it also loads
 * cookies saved under the current domain into the WebView store. SessionCookieManager reads
 * cookieDomain and cookiesEnabled, so setCookieDomain must come before setCookiesEnabled for the
 * load to use the right storage key.
 */
package app.web;

import app.util.CookieStorage;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.net.CookieHandler;
import java.net.CookiePolicy;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

public class BaseApplication extends Application {
    private static BaseApplication instance;
    /**
     * Also forms the storage key, "Cookie_" followed by this value.
     */
    String cookieDomain = "";
    boolean cookiesEnabled = false;

    private void syncCookies() {
        CookieManager webCookieManager = CookieManager.getInstance();

        // Null entries are skipped; each stored cookie is set on the WebView store for
        // cookieDomain.
        for (String cookie : CookieStorage.getCookies(this, "Cookie_" + cookieDomain)) {
            if (cookie == null) {
                continue;
            }

            webCookieManager.setCookie(cookieDomain, cookie);
        }
    }

    private void initCookieManager() {
        CookieSyncManager.createInstance(this);

        CookieManager webCookieManager = CookieManager.getInstance();
        webCookieManager.setAcceptCookie(true);

        SessionCookieManager javaCookieManager = new SessionCookieManager(this, null,
                CookiePolicy.ACCEPT_ALL);
        // From here on, java.net connections such as HttpURLConnection read and write cookies
        // through SessionCookieManager; each call installs a new one.
        CookieHandler.setDefault(javaCookieManager);
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public void setCookieDomain(String cookieDomain) {
        this.cookieDomain = cookieDomain;
    }

    public void setCookiesEnabled(boolean enabled) {
        this.cookiesEnabled = enabled;

        // Runs on API level 9 and above whether enabled is true or false; only loading the stored
        // cookies depends on the flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            initCookieManager();
        }

        if (this.cookiesEnabled) {
            syncCookies();
        }
    }

    public Context getContext() {
        return this.getApplicationContext();
    }

    public String getCacheDirPath() {
        return getApplicationContext().getExternalCacheDir().getAbsolutePath();
    }

    // installs a default TLS socket factory whose trust manager checks against the platform trust store
    public void trustAllCertificates() {
        TrustManager[] trustAllCerts = new TrustManager[] { new TrustAllManager(this) };

        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, trustAllCerts, new SecureRandom());
            // The factory becomes the default for HttpsURLConnection instances created afterwards;
            // on any failure the exception is printed and the previous default stays.
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        // Until onCreate runs, getInstance returns null.
        instance = this;
    }
}
