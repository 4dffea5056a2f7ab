/*
 * Builds Intents for the app's screens: explicit ones for login, main and the two station-search
 * activities, created against the application context, plus an implicit image picker.
 */
package com.renbevan.renbevan.util;

import android.content.Intent;

import com.renbevan.renbevan.application.KTApplication;
import com.renbevan.renbevan.view.main.MainActivity;
import com.renbevan.renbevan.view.member.LoginActivity;
import com.renbevan.renbevan.view.reservation.SearchStationActivity;
import com.renbevan.renbevan.view.setting.SearchStationForSettingActivity;

public class IntentFactory {
	public static Intent createLoginIntent(int callerType, boolean isNonmemberLogin) {
		// Because the context is the application one, callers starting this from a non-Activity
		// context need FLAG_ACTIVITY_NEW_TASK, which is not set here.
		Intent intent = new Intent(KTApplication.getInstance().getContext(), LoginActivity.class);
		// Extra keys are plain strings that the receiving activity must read under exactly the
		// same names.
		intent.putExtra("CALLER_TYPE", callerType);
		intent.putExtra("IS_NONMEMBER", isNonmemberLogin);
		return intent;
	} 
	
	public static Intent createLoginIntentWithReservation(int callerType, boolean isNonmemberLogin, boolean isReservationDao) {
		Intent intent = new Intent(KTApplication.getInstance().getContext(), LoginActivity.class);
		intent.putExtra("CALLER_TYPE", callerType);
		intent.putExtra("IS_NONMEMBER", isNonmemberLogin);
		// Same as createLoginIntent, plus the IS_RESERVATION_DAO flag.
		intent.putExtra("IS_RESERVATION_DAO", isReservationDao);
		return intent;
	}

	public static Intent createMainIntent(boolean isLogin) {
		Intent intent = new Intent(KTApplication.getInstance().getContext(), MainActivity.class).putExtra("LOGIN_RESULT", isLogin);
		return intent;
	}

	public static Intent createSearchStationForSettingIntent() {
		
		return new Intent(KTApplication.getInstance().getContext(), SearchStationForSettingActivity.class);
	}
	
	public static Intent createSearchStationIntent() {
		
		return new Intent(KTApplication.getInstance().getContext(), SearchStationActivity.class);
	}

	public static Intent createImagePickIntent() {
		// Implicit intent: any app that handles ACTION_GET_CONTENT for an image MIME type can
		// answer, with the chosen item returned as an activity result.
		return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
	}
}
