/*
 * A java.net CookieManager that treats the WebView cookie store as the source of cookies, so
 * HttpURLConnection and WebView share them. get answers requests only from the WebView store. put
 * mirrors each Set-Cookie and Set-Cookie2 value into that store under the response URL. When the
 * application's cookiesEnabled flag is set, put also saves matching Set-Cookie values through
 * CookieStorage, and BaseApplication reloads them later.
 */
package app.web;

import app.util.CookieStorage;
import app.util.StringUtil;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SessionCookieManager extends CookieManager {
    private android.webkit.CookieManager webCookieManager;
    final BaseApplication app;

    SessionCookieManager(BaseApplication app, CookieStore store, CookiePolicy cookiePolicy) {
        // The store argument is ignored; passing null gives the superclass its default in-memory
        // store.
        super(null, cookiePolicy);
        this.app = app;
        webCookieManager = android.webkit.CookieManager.getInstance();
    }

    @Override
    public Map<String, List<String>> get(URI uri, Map<String, List<String>> requestHeaders) {
        if (uri == null || requestHeaders == null) {
            throw new IllegalArgumentException("Argument is null");
        }
        // save our url once
        String url = uri.toString();
        // prepare our response
        Map<String, List<String>> res = new HashMap<String, List<String>>();
        // get the cookie
        String cookie = webCookieManager.getCookie(url);
        // return it
        if (cookie != null) {
            // Only the WebView cookie for this URL is sent; the superclass's own store is not
            // consulted.
            res.put("Cookie", Arrays.asList(cookie));
        }
        return res;
    }

    @Override
    public CookieStore getCookieStore() {
        // No separate store is exposed; cookies live in the WebView store and in CookieStorage.
        throw new UnsupportedOperationException();
    }

    @Override
    public void put(URI uri, Map<String, List<String>> responseHeaders) throws IOException {
        // The superclass still records the cookies in its in-memory store, although get never
        // reads from it.
        super.put(uri, responseHeaders);
        if (uri == null || responseHeaders == null) {
            return;
        }

        // pass the url along with Set-Cookie header
        String url = uri.toString();
        for (String headerKey : responseHeaders.keySet()) {
            if (headerKey == null) {
                continue;
            }
            // Set-Cookie2 or Set-Cookie header
            if (headerKey.equalsIgnoreCase("Set-Cookie2") || headerKey.equalsIgnoreCase("Set-Cookie")) {
                for (String headerValue : responseHeaders.get(headerKey)) {
                    webCookieManager.setCookie(url, headerValue);
                }
            }
        }

        // This step looks up the exact key Set-Cookie, so Set-Cookie2 values or a key with
        // different case reach the WebView store above but are not saved.
        if (app.cookiesEnabled && responseHeaders != null && responseHeaders.get("Set-Cookie") != null) {
            List<String> cookieList = new ArrayList<String>();
            for (String cookie : responseHeaders.get("Set-Cookie")) {
                // When StringUtil.isEmpty reports no domain, every cookie is kept; otherwise a
                // cookie is kept if the domain appears anywhere in its text, not only in its
                // Domain attribute.
                if (StringUtil.isEmpty(app.cookieDomain) || cookie.contains(app.cookieDomain)) {
                    cookieList.add(cookie);
                }
            }

            // Saved under the same key that syncCookies reads, for example Cookie_abc when the
            // domain is set to abc.
            CookieStorage.saveCookies(app.getApplicationContext(), "Cookie_" + app.cookieDomain, cookieList);
        }
    }
}
