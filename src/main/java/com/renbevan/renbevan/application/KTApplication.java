package com.renbevan.renbevan.application;

import app.web.BaseApplication;

import android.content.Context;
import android.content.res.Configuration;

import com.c.a.b.g_2;
import com.c.a.b.j;
import com.c.a.c.h;
import com.renbevan.renbevan.application.state.AppState;
import com.renbevan.renbevan.application.state.ReservationState;
import com.renbevan.renbevan.application.state.UserSession;
import com.renbevan.renbevan.constants.KTURLs;
import com.renbevan.renbevan.orm.DatabaseManager;
import com.queue.client.Settings2;

import java.io.File;

public class KTApplication extends BaseApplication {
	
	private AppState appState;
	private UserSession sessionState;
	private ReservationState reservationState;
	private static KTApplication instance2 = null;
	
	/**
	 * Returns the instance stored in onCreate, or null if called before onCreate has run.
	 */
	public static KTApplication syncCookies() {
		return instance2;
	}
	
	private void initImageLoader(Context context) {
		File cacheDir = h.a(context);
		// Memory cache is 2 * 1024 * 1024 = 2,097,152 bytes. Disk cache is capped at 50 * 1024 *
		// 1024 = 52,428,800 bytes and 100 files.
		com.c.a.b.h configuration = new j(context)
      .a(720, 1280) // 최대 기기크기로 제한
           .a(new com.c.a.a.b.a.b(2 * 1024 * 1024)) // memory 캐시 사이즈 2Mb
           .a(2 * 1024 * 1024)
           .b(13) // 영역 스레드 13
           .a(new com.c.a.a.a.a.b(cacheDir)) // 캐시 디렉토리
           .c(50 * 1024 * 1024) // 캐시 파일 최대 크기 50Mb
           .d(100) // 파일 개수 100
           .a();

		g_2.a().a(configuration);
	}	

	/**
	 * Created on the first call. Later calls return that same AppState object.
	 */
	public AppState initCookieManager() {

		if (this.appState == null)
			this.appState = new AppState();

		return this.appState;
	}

	public UserSession getSessionState()
	{
		if (this.sessionState == null)
		{
			this.sessionState = new UserSession();
		}
		return this.sessionState;
	}

	public ReservationState getReservationState()
	{
		if (this.reservationState == null)
		{
			this.reservationState = new ReservationState();
		}
		return this.reservationState;
	}

	@Override
	public void onConfigurationChanged(Configuration config){
		super.onConfigurationChanged(config);
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		// Set first so that anything started later in onCreate can already reach the instance
		// through syncCookies().
		this.instance2 = this;

		setCookieDomain(KTURLs.getHost());
		setCookiesEnabled(true);

		// Runs after the cookie setup and before the image loader and queue settings.
		DatabaseManager.init(getApplicationContext());

		// ImageLoader 의 전역 설정 초기화
		initImageLoader(getApplicationContext());

		// 대기열 서버 접속 설정
		Settings2 Settings = Settings2.getInstance();
		// Values are written to the object returned by Settings2.getInstance() each time the
		// application is created.
		Settings.setScheme("http");
		Settings.setHost("203.0.113.10");
		Settings.setPort(80);
		Settings.setServiceId("service_1");
		Settings.setActionId("act_8");
		Settings.setTimeout(10);
	}
	  
}
