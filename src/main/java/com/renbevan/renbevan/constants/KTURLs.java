/*
 * Builds server base URLs and page addresses from the configured server type. Each host method
 * first checks, through getLocalHost, the system property named by
 * KTSetting.NETWORK.SERVER_PROPERTY and returns that plain-http address when it is set; otherwise
 * a switch on KTSetting.NETWORK.SERVER_TYPE picks a protocol and host. The page URL constants are
 * computed once from getWebHost when the class initialises, so a property set after that does not
 * change them, while the methods re-read the property on every call.
 */
package com.renbevan.renbevan.constants;

public class KTURLs
{

    public final static String WEB_PROTOCOL = "http://";
    public final static String SECURE_PROTOCOL = "https://";

    public final static String HOST_DEV = "dev.ticket-service.example";			//  개발 (웹기반 SECURE_PROTOCOL서버)
    public final static String HOST_STAGING = "smartdev3.ticket-service.example";			// WEB 서버
    public final static String HOST_REAL = "smart.ticket-service.example:8088";			// WEB 서버 - HTTP
    public final static String HOST_REAL2 = "smart.ticket-service.example:9443";			// WEB 서버 - HTTPS
    public static final String YOUCAR = "https://www.youcar.co.kr/zeus/YouCarMobile1.jsp";

    public static final String HOST_WEB_DEV = "dev3.ticket-service.example:8080";
    public static final String CERT_URL = "http://dev.mobile-ok.com/popup/js_test01.jsp?";	// 인증 서비스

    public static String getBannerImageUrl(String bannerName)
    {
        return getWebHost() + "/file/AD/" + bannerName;
    }

    /**
     * The server set by the KTSetting.NETWORK.SERVER_PROPERTY system property as "http://host:port",
     * or null when it is not set. Read on every call.
     */
    private static String getLocalHost()
    {
        String server = System.getProperty(KTSetting.NETWORK.SERVER_PROPERTY);
        return server == null ? null : WEB_PROTOCOL + server;
    }

    public static String getHost()
    {
        // When the property is set it replaces the whole address, including the protocol, which is
        // then always plain http.
        if (getLocalHost() != null) {
            return getLocalHost();
        }

        String host = "";

        // With no property, REAL gives http and the 8088 host; DEV is the only case on https, and
        // the default branch uses the dev host over http.
        switch (KTSetting.NETWORK.SERVER_TYPE) {

            case DEV:
                host = SECURE_PROTOCOL + HOST_DEV;
                break;
            case STAGING:
                host = WEB_PROTOCOL + HOST_STAGING;
                break;
            case REAL:
                host = WEB_PROTOCOL + HOST_REAL;
                break;

            default:
                host = WEB_PROTOCOL + HOST_DEV;
                break;
        }

        return host;
    }

    public static String getImageHost()
    {

        // Ends in a question mark, so callers append query parameters straight after it.
        String host = getWebHost() + "/common/imageView.do?";

        return host;
    }

    public static String getSSLHost()
    {
        if (getLocalHost() != null) {
            return getLocalHost();
        }

        String host = "";

        // Every branch here uses https, and REAL maps to the 9443 host instead of getHost's 8088.
        switch (KTSetting.NETWORK.SERVER_TYPE) {

            case DEV:
                host = SECURE_PROTOCOL + HOST_DEV;
                break;
            case STAGING:
                host = SECURE_PROTOCOL + HOST_STAGING;
                break;
            case REAL:
                host = SECURE_PROTOCOL + HOST_REAL2;
                break;

            default:
                host = SECURE_PROTOCOL + HOST_DEV;
                break;
        }

        return host;
    }

    public static String getWebHost()
    {
        if (getLocalHost() != null) {
            return getLocalHost();
        }

        String host = "";

        // There is no STAGING case, so STAGING falls to the default and resolves to the dev host
        // over https.
        switch (KTSetting.NETWORK.SERVER_TYPE) {

            case DEV:
                host = SECURE_PROTOCOL + HOST_DEV;
                break;
            case REAL:
                host = SECURE_PROTOCOL + HOST_REAL2;
                break;

            default:
                host = SECURE_PROTOCOL + HOST_DEV;
                break;
        }

        return host;
    }

    /**
     * Fixed at class initialisation; with SERVER_TYPE REAL and no property, this one is https plus
     * the 9443 host plus the path.
     */
    public static final String TOUR_TRAIN_URL = getWebHost() + "/ebizmk/prd/train_list.do";
    public static final String TOUR_PACKAGE_URL = getWebHost() + "/ebizmk/prd/main.do";
    public static final String BANNER_DETAIL_URL = getWebHost() + "/ebizmk/prd/detail.do";
    public static final String TOUR_STORY_URL = getWebHost() + "/ebizmk/ct/main.do";
    public static final String NOTICE_URL = getWebHost() + "/ebizmk/notice/list.do";
    public static final String AGREE1_URL = getWebHost() + "/ebizmk/common/mk_join_agree.do?reqDvFlg=1";
    public static final String AGREE2_URL = getWebHost() + "/ebizmk/common/mk_join_agree.do?reqDvFlg=2";
    public static final String NOTICE_DETAIL_URL = getWebHost() + "/ebizmk/notice/detail.do";
    public static final String GUIDE_URL = getWebHost() + "/ebizmk/qna/list.do";
    public static final String VOUCHER = getWebHost() + "/ebizmk/prd/voucher.do";
    public static final String PARTNER = getWebHost() + "/ebizmw/w_adv03105.do";


    /**
     * Custom-scheme URIs held in non-final statics, so any code can reassign them.
     */
    public static class CustomURL
    {
        public static String TOUR_TRAIN = "korailtalk://productTrainSearch";
        public static String PRODUCT_PAYMENT = "korailtalk://payment";
        public static String SHARE = "korailtalk://share";
        public static String LOGIN = "korailtalk://login";
    }

}
