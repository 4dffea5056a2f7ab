/*
 * Base for data-access tasks that build Retrofit REST adapters and check the common envelope of
 * each response. Subclasses implement executeDao and get a builder from getRestAdapterBuilder with
 * Gson conversion, 60-second timeouts and a cookie-adding interceptor. They then pass the parsed
 * KTCommonDomain to processDomain, which records it and throws on the listed message codes or a
 * FAIL result. execute wraps the parent run so Retrofit network failures surface as ErrorResult,
 * while AppException passes through unchanged.
 */
package com.renbevan.renbevan.dao;

import app.exception.AppException;
import app.exception.ErrorResult;
import app.task.BaseTask;
import app.util.StringUtil;

import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.renbevan.renbevan.application.KTApplication;
import com.renbevan.renbevan.constants.KTURLs;
import com.renbevan.renbevan.domain.KTCommonDomain;
import com.renbevan.renbevan.exception.RenbevanException;
import com.renbevan.renbevan.exception.RenbevanMessageException;
import com.renbevan.renbevan.util.AppPreferences;
import app.util.AppLog;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Date;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Request;
import retrofit.client.UrlConnectionClient;
import retrofit.converter.GsonConverter;

public abstract class KTCommonDao extends BaseTask {

    private KTCommonDomain mDomain;

    public KTCommonDao() {

    }

    /**
     * Adds the stored session cookie by hand only on platform versions older than Gingerbread; on
     * newer versions it adds no header.
     */
    transient RequestInterceptor mInterceptor = new RequestInterceptor() {

        @Override
        public void intercept(RequestFacade request) {

            AppLog.debug("KTCommonDao RequestInterceptor.intercept");

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
                String sCookie = KTApplication.get().getSessionState().getCookie();
                if (!StringUtil.isEmpty(sCookie))
                    request.addHeader("Cookie", sCookie);
            }
        }
    };

    private RestAdapter.Builder getDefaultRestAdapterBuilder() {
        Gson gson = new GsonBuilder().create();
        // A new Gson, converter and connection client are built on each call, so every adapter
        // gets its own instances; logging is off.
        return new RestAdapter.Builder().setLogLevel(RestAdapter.LogLevel.NONE).setConverter(new GsonConverter(gson)).setRequestInterceptor(mInterceptor).setClient(new
                UrlConnectionClient() {
                    @Override
                    protected HttpURLConnection openConnection(Request request) throws IOException {
                        HttpURLConnection connection = super.openConnection(request);
                        // Both connect and read timeouts are 60 000 ms, so a stalled request fails
                        // after one minute in either phase.
                        connection.setConnectTimeout(60 * 1000);
                        connection.setReadTimeout(60 * 1000);
                        return connection;
                    }
                });
    }

    private String getEndpoint(boolean useSSL) {
        return useSSL ? KTURLs.getSSLHost() : KTURLs.getHost();
    }

    /**
     * The no-argument form always uses the SSL host.
     */
    protected RestAdapter.Builder getRestAdapterBuilder() {
        return getDefaultRestAdapterBuilder().setEndpoint(getEndpoint(true));
    }

    protected RestAdapter.Builder getRestAdapterBuilder(boolean useSSL) {
        return getDefaultRestAdapterBuilder().setEndpoint(getEndpoint(useSSL));
    }

    protected void processDomain(KTCommonDomain commonDomain) {
        // Stored before the null check, so getCommonDomain also returns null after a null
        // response.
        mDomain = commonDomain;

        if (commonDomain == null) {
            throw new ErrorResult();
        }

        // Codes are checked in this order, so a response with code P058 and result FAIL throws the
        // P058 exception, not the generic one. Which P058 exception is thrown depends on the saved
        // auto-login flag.
        if ("P058".equals(commonDomain.gethMsgCd())) {
            if (AppPreferences.isAutoLogin()) {
                throw new RenbevanMessageException(commonDomain.gethMsgTxt());
            } else {
                throw new RenbevanException(commonDomain.gethMsgTxt());
            }
        }

        if ("WRC000288".equals(commonDomain.gethMsgCd())) {
            throw new AppException(commonDomain.gethMsgTxt());
        }

        // 성공 실패 여부 처리
        if ("FAIL".equals(commonDomain.getStrResult())) {
            String hMsgTxt = commonDomain.gethMsgTxt();
            String errorMessage;

            if (hMsgTxt == null) {
                errorMessage = "알수없는 오류가 발생하였습니다.";
            } else {
                // For example "a<br>b" becomes a, a newline, then b; only the exact lowercase tag
                // is replaced.
                errorMessage = hMsgTxt.replaceAll("<br>", "\n");
            }
            throw new AppException(errorMessage);
        }
    }

    @Override
    protected abstract void executeDao();

    public void cancel() {
    }

    @Override
    protected void processDummy() {
    }

    @Override
    public void execute() {
        try {
            // Exceptions of any other type propagate as thrown.
            super.execute();
        } catch (AppException e) {
            throw e;
        } catch (RetrofitError e) {
            throw new ErrorResult(e);
        }
    }

    public KTCommonDomain getCommonDomain() {
        return mDomain;
    }

    /**
     * Milliseconds since the Unix epoch, read from the current clock.
     */
    protected long getTimeStamp() {
        Date today = new Date();
        return today.getTime();
    }
}
