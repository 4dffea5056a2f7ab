/*
 * Runs the launch screen: it checks the app's signing certificate hash, then probes for root by
 * running su, and starts the normal start-up only when that probe throws. Start-up chains server
 * requests one at a time through onTaskComplete: service check, ad data, app data (which may stop
 * the chain with an update dialog), notice, station info and, when the map version is newer,
 * station data, whose list goes to IntroSaveDataTask. Each result is stored in the shared AppState
 * from KTApplication, in AppPreferences or in DatabaseManager before the next request is issued.
 * Failed requests go through onTaskError, where a service-check code can offer to continue anyway.
 */
package com.renbevan.renbevan.view.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.widget.TextView;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.application.KTApplication;
import com.renbevan.renbevan.application.state.AppState;
import com.renbevan.renbevan.constants.KTSetting;
import com.renbevan.renbevan.constants.KTURLs;
import com.renbevan.renbevan.dao.common.AdDataDao;
import com.renbevan.renbevan.dao.common.AdDataDao.AdDataResponse;
import com.renbevan.renbevan.dao.common.AdDataDao.AdInfo;
import com.renbevan.renbevan.dao.common.AppDataDao;
import com.renbevan.renbevan.dao.common.AppDataDao.AppDataResponse;
import com.renbevan.renbevan.dao.common.AppDataDao.AppDataResponse.Product;
import com.renbevan.renbevan.dao.common.AppDataDao.AppDataResponse.Version;
import com.renbevan.renbevan.dao.common.NoticeDao;
import com.renbevan.renbevan.dao.common.NoticeDao.NoticeResponse;
import com.renbevan.renbevan.dao.common.ServiceCheckDao;
import com.renbevan.renbevan.dao.common.ServiceCheckDao.ServiceCheckResponse;
import com.renbevan.renbevan.dao.common.StationDataDao;
import com.renbevan.renbevan.dao.common.StationInfoDao;
import com.renbevan.renbevan.data.model.StationRecord;
import com.renbevan.renbevan.orm.DatabaseManager;
import com.renbevan.renbevan.domain.common.STN;
import com.renbevan.renbevan.util.AppPreferences;
import com.renbevan.renbevan.util2.AppInfoUtil;
import com.renbevan.renbevan.util2.BackgroundImageUtil;
import app.util.AppLog;
import com.renbevan.renbevan.view.common.BaseActivity;
import app.dialog.AlertDialogs;
import app.exception.AppException;
import app.task.Task;
import app.util.StringUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * 인트로 화면 
 *
 */
public class IntroActivity extends BaseActivity {

	
	/**
	 * Set to true only by checkMapVersion, when a stored map version above zero is replaced by a
	 * higher one; a first install, with nothing stored yet, leaves it false.
	 */
	boolean mapUpdated = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_intro);
		
		try {
		    Context applicationContext = getApplicationContext();
		    // Takes the first signing certificate of this package; GET_SIGNATURES is what fills
		    // the signatures array of the returned PackageInfo.
		    Signature signature = applicationContext.getPackageManager().getPackageInfo(applicationContext.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0];
		         MessageDigest md = MessageDigest.getInstance("SHA1");
		         md.update(signature.toByteArray());
		         // Base64.DEFAULT ends its output with a newline, so trim is needed before the
		         // text can match the expected hash.
		         String currentSignature = Base64.encodeToString(md.digest(),Base64.DEFAULT).trim();

		         try {	
		        	// A mismatched hash shows a non-cancelable dialog and throws nothing, so the
		        	// start-up path in the catch below never runs.
		        	if(!currentSignature.equals("PPEbi8Y6wwPDvGOCii755unnDzs=")){
		        	 new AlertDialog.Builder(this)
		  		    	.setTitle("이용안내")
		  		    	.setMessage("서명이 인증되지 않아 이용할 수 없습니다.")
		  		    	.setCancelable(false)
		  		    	.setPositiveButton("확인", new ExitAppDialogListener(this))
		  		    	.show();
		        	 
		         }else{
		        	 // su 실행에 성공하면 루팅된 단말기로 판단
		        	 Runtime.getRuntime().exec("su -");
		        	 // Reached only when exec did not throw; the non-cancelable dialog then blocks
		        	 // start-up and its button listener receives this activity.
		        	 new AlertDialog.Builder(this)
		     		    	.setTitle("이용안내")
		     		    	.setMessage("루팅한 단말기는 이용할 수 없습니다.")
		     		    	.setCancelable(false)
		     		    	.setPositiveButton("확인", new ExitAppCancelListener(this))
		     		    	.show();
		        	 
		         }
					
				} catch (Exception e) {
					// Start-up is reached through this catch, when the signature matched and the
					// su exec threw. With IS_SKIP_INTRO the request chain is skipped and the main
					// screen is started after the one-second delay.
					if(KTSetting.IS_SKIP_INTRO)
					{
						proceedAfterDelay();
					}
					else
					{	
						// Order matters: setContentView must have run before initHelpers looks up
						// its views, and onSessionEnd issues the first request of the chain last.
						prepareSession();
						initHelpers(savedInstanceState);
						onSessionEnd();
					}
				}
		         
		} catch (PackageManager.NameNotFoundException e) {
		    
			// Failing to read the package or to get SHA1 only prints the stack trace; no dialog is
			// shown and no request is started.
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			
			e.printStackTrace();
		
		}
		
	}
	
	/**
	 * @return 공지사항 상세 보기 URL 문자열
	 * @param bbrdId
	 * @param ptwtSqno
	 */
	private String buildNoticeUrl(String bbrdId, String ptwtSqno) {
		// Builds NOTICE_DETAIL_URL?bbrdId=...&ptwtSqno=...; for bbrdId B1 and ptwtSqno 42 the tail
		// is ?bbrdId=B1&ptwtSqno=42. Both values are appended as given, with no encoding.
		StringBuilder builder = new StringBuilder();
		builder.append(KTURLs.NOTICE_DETAIL_URL);
		builder.append("?");
		builder.append("bbrdId=").append(bbrdId).append("&");
		builder.append("ptwtSqno=").append(ptwtSqno);
		return builder.toString();
	}
	
	/**
	 * 광고 그룹 할당
	 * @param payload
	 */
	private void distributeAds(AdDataResponse payload) 
	{	
		// Reads ten lists from each of the AD, BD and CD families; a null list means that slot
		// contributes nothing.
		List<AdInfo> list00 = payload.getAD00List();
		List<AdInfo> list01 = payload.getAD01List();
		List<AdInfo> list02 = payload.getAD02List();
		List<AdInfo> list03 = payload.getAD03List();
		List<AdInfo> list04 = payload.getAD04List();
		List<AdInfo> list05 = payload.getAD05List();
		List<AdInfo> list06 = payload.getAD06List();
		List<AdInfo> list07 = payload.getAD07List();
		List<AdInfo> list08 = payload.getAD08List();
		List<AdInfo> list09 = payload.getAD09List();
		List<AdInfo> sevListItem00 = payload.getBD00List();
		List<AdInfo> sevListItem01 = payload.getBD01List();
		List<AdInfo> sevListItem02 = payload.getBD02List();
		List<AdInfo> sevListItem03 = payload.getBD03List();
		List<AdInfo> sevListItem04 = payload.getBD04List();
		List<AdInfo> sevListItem05 = payload.getBD05List();
		List<AdInfo> sevListItem06 = payload.getBD06List();
		List<AdInfo> sevListItem07 = payload.getBD07List();
		List<AdInfo> sevListItem08 = payload.getBD08List();
		List<AdInfo> sevListItem09 = payload.getBD09List();
		List<AdInfo> cd00List = payload.getCD00List();
		List<AdInfo> cd01List = payload.getCD01List();
		List<AdInfo> cd02List = payload.getCD02List();
		List<AdInfo> cd03List = payload.getCD03List();
		List<AdInfo> cd04List = payload.getCD04List();
		List<AdInfo> cd05List = payload.getCD05List();
		List<AdInfo> cd06List = payload.getCD06List();
		List<AdInfo> cd07List = payload.getCD07List();
		List<AdInfo> cd08List = payload.getCD08List();
		List<AdInfo> cd09List = payload.getCD09List();
		
		
		// Only the first entry of each non-null list is used: AD entries get group 1, BD entries
		// group 2, CD entries group 3. A non-null list must hold at least one entry, since get(0)
		// is called without a size check.
		if(list00 != null ) (list00.get(0)).setGroupId("1");
		if(list01 != null ) (list01.get(0)).setGroupId("1");
		if(list02 != null ) (list02.get(0)).setGroupId("1");
		if(list03 != null ) (list03.get(0)).setGroupId("1");
		if(list04 != null ) (list04.get(0)).setGroupId("1");
		if(list05 != null ) (list05.get(0)).setGroupId("1");
		if(list06 != null ) (list06.get(0)).setGroupId("1");
		if(list07 != null ) (list07.get(0)).setGroupId("1");
		if(list08 != null ) (list08.get(0)).setGroupId("1");
		if(list09 != null ) (list09.get(0)).setGroupId("1");

		if(sevListItem00 != null ) (sevListItem00.get(0)).setGroupId("2");
		if(sevListItem01 != null ) (sevListItem01.get(0)).setGroupId("2");
		if(sevListItem02 != null ) (sevListItem02.get(0)).setGroupId("2");
		if(sevListItem03 != null ) (sevListItem03.get(0)).setGroupId("2");
		if(sevListItem04 != null ) (sevListItem04.get(0)).setGroupId("2");
		if(sevListItem05 != null ) (sevListItem05.get(0)).setGroupId("2");
		if(sevListItem06 != null ) (sevListItem06.get(0)).setGroupId("2");
		if(sevListItem07 != null ) (sevListItem07.get(0)).setGroupId("2");
		if(sevListItem08 != null ) (sevListItem08.get(0)).setGroupId("2");
		if(sevListItem09 != null ) (sevListItem09.get(0)).setGroupId("2");
		
		if(cd00List != null ) (cd00List.get(0)).setGroupId("3");
		if(cd01List != null ) (cd01List.get(0)).setGroupId("3");
		if(cd02List != null ) (cd02List.get(0)).setGroupId("3");
		if(cd03List != null ) (cd03List.get(0)).setGroupId("3");
		if(cd04List != null ) (cd04List.get(0)).setGroupId("3");
		if(cd05List != null ) (cd05List.get(0)).setGroupId("3");
		if(cd06List != null ) (cd06List.get(0)).setGroupId("3");
		if(cd07List != null ) (cd07List.get(0)).setGroupId("3");
		if(cd08List != null ) (cd08List.get(0)).setGroupId("3");
		if(cd09List != null ) (cd09List.get(0)).setGroupId("3");
		
		// The result keeps slot order AD00 to AD09, then BD, then CD, one entry per non-null list,
		// so it holds at most 30 ads; with only AD03 and CD01 present it holds two, in that order.
		List<AdInfo> newList = new ArrayList<AdInfo>();
		
		if(list00 != null ) newList.add((list00.get(0)));
		if(list01 != null ) newList.add((list01.get(0)));
		if(list02 != null ) newList.add((list02.get(0)));
		if(list03 != null ) newList.add((list03.get(0)));
		if(list04 != null ) newList.add((list04.get(0)));
		if(list05 != null ) newList.add((list05.get(0)));
		if(list06 != null ) newList.add((list06.get(0)));
		if(list07 != null ) newList.add((list07.get(0)));
		if(list08 != null ) newList.add((list08.get(0)));
		if(list09 != null ) newList.add((list09.get(0)));
		
		if(sevListItem00 != null ) newList.add((sevListItem00.get(0)));
		if(sevListItem01 != null ) newList.add((sevListItem01.get(0)));
		if(sevListItem02 != null ) newList.add((sevListItem02.get(0)));
		if(sevListItem03 != null ) newList.add((sevListItem03.get(0)));
		if(sevListItem04 != null ) newList.add((sevListItem04.get(0)));
		if(sevListItem05 != null ) newList.add((sevListItem05.get(0)));
		if(sevListItem06 != null ) newList.add((sevListItem06.get(0)));
		if(sevListItem07 != null ) newList.add((sevListItem07.get(0)));
		if(sevListItem08 != null ) newList.add((sevListItem08.get(0)));
		if(sevListItem09 != null ) newList.add((sevListItem09.get(0)));
		
		if(cd00List != null ) newList.add((cd00List.get(0)));
		if(cd01List != null ) newList.add((cd01List.get(0)));
		if(cd02List != null ) newList.add((cd02List.get(0)));
		if(cd03List != null ) newList.add((cd03List.get(0)));
		if(cd04List != null ) newList.add((cd04List.get(0)));
		if(cd05List != null ) newList.add((cd05List.get(0)));
		if(cd06List != null ) newList.add((cd06List.get(0)));
		if(cd07List != null ) newList.add((cd07List.get(0)));
		if(cd08List != null ) newList.add((cd08List.get(0)));
		if(cd09List != null ) newList.add((cd09List.get(0)));
		
		// Replaces the ads held by the shared AppState, where later screens can read them.
		KTApplication.get()
		.getAppState()
		.setAds(newList);
	}
	

	/**
	 * STN 리스트를 DB에 삽입
	 * @param booked true이면 기존 목록을 먼저 삭제
	 * @param aStationList
	 */
	void createStationList2(boolean booked, List<STN> aStationList) {
		
		DatabaseManager db = DatabaseManager.getInstance();
		
		Log.d("renbevan", "createStationList()");
		Log.d("renbevan", "dbManager - " + db.getReservations());
		
		// With booked true the stored entries are cleared first; otherwise the new rows are added
		// to what is already stored.
		if(booked){
			db.clearBookmarks();
		}
		
		for ( int i = 0 ; i < aStationList.size(); i++) 
		{
			STN aStation = aStationList.get(i);
			
			StationRecord aBookmark = new StationRecord();
			// Ids follow list position plus one, so the first station gets id 1 and the ids run
			// without gaps.
			aBookmark.setId(i + 1);
			aBookmark.setStationCode(aStation.getStnCd());
			aBookmark.setStationName(aStation.getStnNm());
			aBookmark.setLongitude(aStation.getLongitude());
			aBookmark.setLatitude(aStation.getLatitude());
			aBookmark.setGroup(aStation.getGroup());
			aBookmark.setMajor(aStation.getMajor());
			
			db.insertBookmark(aBookmark);
			
		}
		
		
	} // createStationList2
	
	/**
	 * 지도 버전 확인
	 * @param newMapVersion
	 */
	private boolean checkMapVersion(String newMapVersion) {
		
		boolean ret = true;
		// Both versions must be numeric strings, since parseInt throws NumberFormatException
		// otherwise and nothing in this method or its caller catches it.
		String mapVersion = DatabaseManager.getInstance().getMapVersion();
		int newMapVersionInt = Integer.parseInt(newMapVersion);
		int currentMapVersionInt = Integer.parseInt(mapVersion);
		
		// Saves and returns true when nothing is stored yet (0) or the server number is higher:
		// stored 5, new 7 saves, sets mapUpdated and returns true; stored 0 returns true without
		// mapUpdated; stored 7, new 7 returns false.
		if(currentMapVersionInt == 0 || newMapVersionInt > currentMapVersionInt){
			DatabaseManager.getInstance().saveMapVersion(mapVersion, newMapVersion);
			if(currentMapVersionInt > 0 && newMapVersionInt > currentMapVersionInt){
				mapUpdated = true;
			}
		}else{
			ret = false;
		}
		return ret;
	}

	private void requestServiceCheck() {
	
		// Each request method builds its DAO (the station ones also call setPending(false)) and
		// passes it to executeTask; the result is handled in onTaskComplete by task id.
		Task dao = new ServiceCheckDao();
		executeTask(dao);
	}
	
	/**
	 * 광고 데이터 요청 
	 */
	private void requestAdData() {
		Task dao = new AdDataDao();
		executeTask(dao);
	}

	/**
	 * 앱 데이터 요청 
	 */
	private void requestAppData() {
		Task dao = new AppDataDao();
		executeTask(dao);
	}
	
	/**
	 * 역 정보 요청 
	 */
	private void requestStationInfo() {
		
		StationInfoDao dao = new StationInfoDao();
			dao.setPending(false);
			
		executeTask(dao);
	}
	
	/**
	 * 공지사항 정보 요청 
	 */
	final void requestNotice() {

		Task dao = new NoticeDao();
		executeTask(dao);
	}

	/**
	 * 지도 데이터 요청 
	 */
	private void requestStationData() {
		
		StationDataDao dao = new StationDataDao();
			dao.setPending(false);
			
		executeTask(dao);
	}
	
	/**
	 * 세션 전 작업 
	 */
	private void prepareSession() {
		
		// Only on a day BackgroundImageUtil reports as special, and only if no background image
		// exists yet, is the current quarter stored as the background image preference.
		if(BackgroundImageUtil.isSpecialDay()){
			if(!BackgroundImageUtil.hasBackgroundImage())
				AppPreferences.setBackgroundImage(BackgroundImageUtil.getQuarter());
		}
	}

	
	final void proceedAfterDelay() {
		// The Handler is bound to the looper of the calling thread, here the UI thread, so
		// StartMainRunnable runs there after 1000 ms.
		Handler handler = new Handler();
		handler.postDelayed(new StartMainRunnable(this), 1000);
	}

	@Override
	public void onSessionEnd() {

		// Starts the request chain; every later step is triggered from onTaskComplete.
		requestServiceCheck();
	}
	
	@Override
	public void onTaskComplete(Task aTask) {
		// The base class handling runs first, then the case for the finished task issues the next
		// request.
		super.onTaskComplete(aTask);
		
		switch (aTask.getId()) {

		// Service check passed, so ads come next; the chain order is service check, ads, app data,
		// notice, station info, station data.
		case R.id.dao_check_service:
			requestAdData();
			break;
			
		case R.id.dao_app_data:
		
			AppDataResponse appDataResponse = ((AppDataDao) aTask).getResponse();
			Version version = appDataResponse.getVersion();
			
			AppState aPre = KTApplication.get().getAppState();
			
			// With no version block the update handling is skipped and the chain goes straight to
			// products and the notice request.
			if(version != null)
			{
				try 
				{
					String newVersion = version.getNewVersion();

					String message = version.getAMessage();
					if ( StringUtil.isEmpty(message) )
					{
						message = getResources().getString(R.string.default_update_message);
					}
					
					// 추가 메시지
					String s1 = version.getAADDMSG();
					// Empty additional messages are not written to AppState.
					if ( ! StringUtil.isEmpty(s1) ) 
					{
						aPre.setAddMessage(s1);
					}
					
					String s2 = version.getAADD2MSG();
					if (  ! StringUtil.isEmpty(s2) )
					{
						aPre.setAddMessage2(s2);
					}
					
					String downUrl = null;
					
					if ( !  StringUtil.isEmpty(newVersion) ) 
					{
						
						
						// newVersion carries two parts split by semicolons: the first is the
						// server version, held in downUrl, the second the update URL; for 1.2.3;u
						// the version is 1.2.3 and u goes to setUpdateUrl.
						String[] urls = newVersion.split("\\;");
						
						if ( null != urls ) 
						{
							
							if ( urls.length > 0 ) downUrl = urls[0]; 
							if ( urls.length > 1 ) aPre.setUpdateUrl(urls[1]);
						}
					}
		
					String currentVersion = AppInfoUtil.getAppVersion();
		
					if ( ! StringUtil.isEmpty(downUrl) && ! StringUtil.isEmpty(currentVersion) ) 
					{
						
						aPre.setServerVersion(downUrl);
						
						try
						{
							// Versions are compared as integers after removing the dots: 1.2.3
							// gives 123 and 1.1.9 gives 119, so an update is required.
							int nNewVersion = Integer.parseInt(downUrl.replaceAll("\\.", ""));
							int nCurrentVersion = Integer.parseInt(currentVersion.replaceAll("\\.", ""));
		
							Log.e("iNewVer", downUrl);
							Log.e("iCurVer", currentVersion);
		
							if (nNewVersion > nCurrentVersion)
							{
								aPre.setUpdateRequired(true);
								
								// The first digit decides the kind of update: 200 (from 2.0.0)
								// against 123 compares 2 with 1 and shows the mandatory message;
								// 123 against 119 compares 1 with 1 and offers the optional
								// confirm.
								int nNewMainVersion = Integer.parseInt( String.valueOf(nNewVersion).substring(0, 1) );
								int nCurMainVersion = Integer.parseInt( String.valueOf(nCurrentVersion).substring(0, 1) );
								
								if (nNewMainVersion > nCurMainVersion)
								{
									// 필수업데이트
									AlertDialogs.showMessage(this, message, new OpenMarketClickListener(this), new BackKeyDismissListener(this));
									
								} else {
									
									// 선택 업데이트
									AlertDialogs.showConfirm(this, message, new OpenMarketClickListener2(this), new IntroProductClickListener(this, appDataResponse, aPre), new IntroBackKeyListener(this));
								}
								
								
								// Returning here skips the products and the notice request; what
								// happens next is left to the listeners passed to the dialog.
								return;
							}
						} catch (Exception e) {
							
						}
					}
					
				} catch ( Exception e ) {
				}
			}
			
			List<Product> products = appDataResponse.getProductList();

			// Products are stored only when the list is non-empty, so a null or empty list leaves
			// AppState as it was.
			if (products != null && products.size() > 0) 
				aPre.setProducts(products);

			// Reached when no update is required, when no version block was sent, or when a
			// version could not be parsed in the catches above.
			requestNotice();
			break;
			
			
		case R.id.dao_notice_data:
			
			NoticeResponse noticeResponse = ((NoticeDao)aTask).getResponse();
			
			
	
			AppState appPreferences = KTApplication.get().getAppState();
		
		
			String noticeNo = null;
			
			
			noticeNo = noticeResponse.getPtwtSqno();
			
			String bbrdId = noticeResponse.getBbrdId();
			String ongoingFlg = noticeResponse.getongoingFlg();
			
			// Title and URL are set only when the sequence number is non-empty and a board id
			// exists; otherwise the notice state is left untouched and the chain still moves on.
			if ( !  StringUtil.isEmpty(noticeNo) && bbrdId != null) 
			{
				
				int nTemp = Integer.parseInt(noticeNo);
				
				// A sequence number different from the stored one is remembered and marks the
				// notice changed. The same notice counts as changed again only while ongoingFlg is
				// Y and isPopAgree is false; a null ongoingFlg throws in equals and the catch
				// marks it unchanged.
				if ( nTemp != AppPreferences.getNoticeSeq() ) 
				{
					AppPreferences.setNoticeSeq(nTemp);
					appPreferences.setNoticeChanged(true);
				}else{
						try {
							if(ongoingFlg.equals("Y"))
							{	
								if(!AppPreferences.isPopAgree())
								appPreferences.setNoticeChanged(true);
								else
								appPreferences.setNoticeChanged(false);
							}else{
								appPreferences.setNoticeChanged(false);
							}
						} catch (Exception e) {
								appPreferences.setNoticeChanged(false);
						}	
				}
				
				appPreferences.setNoticeTitle(noticeResponse.getPtwtTtl());
				appPreferences.setNoticeUrl(buildNoticeUrl(bbrdId, noticeNo));
			}
	

			
			requestStationInfo();
			
			break;
			
		case R.id.dao_station_info:

			StationInfoDao daoAfterEntity1 = (StationInfoDao) aTask;
			String stationInfoVersion = daoAfterEntity1.getMapVersion();
			
			// A first or newer map version requests station data; otherwise the intro ends after
			// the one-second delay.
			if (checkMapVersion(stationInfoVersion)) 
			{
				requestStationData();
			} else {
				proceedAfterDelay();
			}
			
			AppLog.debug("onReceive.newMapVersion : " + stationInfoVersion);
			break;
			
			
		case R.id.dao_station_data:
			
			StationDataDao daoAfterEntity2 = (StationDataDao) aTask;
			
			List<STN> aStationList = daoAfterEntity2.getStnList();
			// The station list is handed to IntroSaveDataTask with this activity; nothing else in
			// this case advances the chain.
			new IntroSaveDataTask(this, this).execute(aStationList);
			break;
			
		case R.id.dao_ad_data:
			AdDataResponse payload = ((AdDataDao) aTask).getResponse();
			
			// Ads are grouped into AppState before the app data request is issued.
			distributeAds(payload);
			requestAppData();
		
			break;
		}// switch
	}

	@Override
	public void onTaskError(Task aTask, AppException e) {
	
		// Errors arriving while the activity is finishing are ignored.
		if(!this.isFinishing()){
			// When handleDaoResult returns true the task is only cancelled. Otherwise a failed
			// service check is cancelled and, for response codes S000 to S003, a dialog shows the
			// error text, where yes starts the main screen and no goes to
			// IntroFinishClickListener.
			if(handleDaoResult(aTask, e)){
				super.cancelTask(aTask);
			}else{
				if(aTask.getId()==R.id.dao_check_service){
					super.cancelTask(aTask);
					ServiceCheckResponse response = ((ServiceCheckDao)aTask).getResponse();
					// A null response ends the handling with no dialog; any other code goes to the
					// base error handling.
					if(response != null){
						 String hCd = response.gethMsgCd();
						if(hCd != null && (hCd.equals("S000")||hCd.equals("S001")||hCd.equals("S002")||hCd.equals("S003")))
						{
							AlertDialogs.showDialog(this, "공지사항",  e.getMessage()+  "\n\n" + getResources().getString(R.string.job_noti_message), "네", new StartMainRunnable(this), "아니오", new IntroFinishClickListener(this));
						}else{
							super.onTaskError(aTask, e);
						}
					}
				}else{
					super.onTaskError(aTask, e);
				}
			}
		}
	}
	
	protected void initHelpers(Bundle savedInstanceState) {
		
		// The loading animation is started only above API level 10; the view's background must be
		// an AnimationDrawable for the cast to succeed.
		if (Build.VERSION.SDK_INT > 10) {
		
			AnimationDrawable loadingAnim = (AnimationDrawable) findViewById(R.id.intro_imgv_loading).getBackground();
			loadingAnim.start();
		
	}
		String version = AppInfoUtil.getAppVersion();

		// The version label is set only when AppInfoUtil returns a non-empty version.
		if ( ! StringUtil.isEmpty(version) ) 
			((TextView) findViewById(R.id.intro_txtv_version)).setText(version);

	}
}
