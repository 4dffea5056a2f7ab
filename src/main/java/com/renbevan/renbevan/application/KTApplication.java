/*
 * Starts process-wide services and hands out the app's shared state objects. onCreate stores the
 * instance that get() returns (null before that), sets the cookie domain, initialises the database
 * and the global ImageLoader, then fills the Settings2 singleton for the queue server. The three
 * state getters create their objects on first use and keep them on the application object, so
 * every screen that reaches them through get() shares one AppState, UserSession and
 * ReservationState.
 */
package com.renbevan.renbevan.application;

import app.navigation.ActivityStack;
import app.web.BaseApplication;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.renbevan.renbevan.application.state.AppState;
import com.renbevan.renbevan.application.state.ReservationState;
import com.renbevan.renbevan.application.state.UserSession;
import com.renbevan.renbevan.constants.KTSetting;
import com.renbevan.renbevan.constants.KTURLs;
import com.renbevan.renbevan.orm.DatabaseManager;
import com.queue.client.Settings2;

import java.io.File;
import java.io.IOException;

public class KTApplication extends BaseApplication {
	
	private AppState appState;
	private UserSession sessionState;
	private ReservationState reservationState;
	private static KTApplication instance = null;
	
	public static KTApplication get() {
		return instance;
	}
	
	/**
	 * Installs one configuration on the ImageLoader singleton; decoded images held in memory are
	 * capped at 720 x 1280 pixels, and the disk cache comes from createDiskCache.
	 */
	private void initImageLoader(Context context) {
		File cacheDir = StorageUtils.getCacheDirectory(context);
		ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context)
      .memoryCacheExtraOptions(720, 1280) // 최대 기기크기로 제한
           .memoryCache(new LruMemoryCache(2 * 1024 * 1024)) // memory 캐시 사이즈 2Mb
           .memoryCacheSize(2 * 1024 * 1024)
           .memoryCacheSizePercentage(13) // 영역 스레드 13
           .diskCache(createDiskCache(cacheDir)) // 캐시 디렉토리
           .diskCacheSize(50 * 1024 * 1024) // 캐시 파일 최대 크기 50Mb
           .diskCacheFileCount(100) // 파일 개수 100
           .build();

		ImageLoader.getInstance().init(configuration);
	}	

	/**
	 * Tries an LRU cache of 50 * 1024 * 1024 = 52,428,800 bytes and 100 files with hash-code file
	 * names. If its constructor throws IOException, an unlimited cache in the same directory is
	 * used instead, so startup continues without those caps.
	 */
	private static DiskCache createDiskCache(File cacheDir) {
		try {
			return new LruDiskCache(cacheDir, null, new HashCodeFileNameGenerator(), 50 * 1024 * 1024, 100);
		} catch (IOException e) {
			return new UnlimitedDiskCache(cacheDir);
		}
	}

	/**
	 * The first call creates the object and later calls return the same one; getSessionState and
	 * getReservationState work the same way.
	 */
	public AppState getAppState() {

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

	/**
	 * The most recently created activity that is not yet destroyed, or null when there is none.
	 */
	public Activity getCurrentActivity() {
		int count = ActivityStack.getActivityCount();
		return count > 0 ? ActivityStack.getActivityAt(count - 1) : null;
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
		// through get().
		this.instance = this;

		setCookieDomain(KTURLs.getHost());
		setCookiesEnabled(true);

		DatabaseManager.init(getApplicationContext());

		// ImageLoader 의 전역 설정 초기화
		initImageLoader(getApplicationContext());

		// 대기열 서버 접속 설정
		Settings2 settings = Settings2.getInstance();
		settings.setScheme("http");
		// The server setting (KTSetting.NETWORK.SERVER_PROPERTY, "host:port") replaces the fixed host.
		String server = System.getProperty(KTSetting.NETWORK.SERVER_PROPERTY);
		if (server != null) {
			// Splitting at the last colon turns "queue:8080" into host "queue" and port 8080. With
			// no colon, substring(0, -1) throws, and a non-numeric port makes parseInt throw, so
			// onCreate fails.
			int colon = server.lastIndexOf(':');
			settings.setHost(server.substring(0, colon));
			settings.setPort(Integer.parseInt(server.substring(colon + 1)));
		} else {
			settings.setHost("203.0.113.10");
			settings.setPort(80);
		}
		settings.setServiceId("service_1");
		settings.setActionId("act_8");
		settings.setTimeout(10);
	}
	  
}
