/*
 * Version info screen: shows the installed app version and the server version stored in AppState,
 * and shows an update button when AppState says an update is required. Clicking that button opens
 * the stored update URL in a viewer and leaves this screen.
 */
package com.renbevan.renbevan.view.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.application.KTApplication;
import com.renbevan.renbevan.application.state.AppState;
import com.renbevan.renbevan.util2.AppInfoUtil;
import com.renbevan.renbevan.view.common.BaseScreenFragment;

import app.task.Task;
import app.util.StringUtil;

public class VersionInfoFragment extends BaseScreenFragment implements View.OnClickListener {

	private VersionInfoViewHolder viewHolder;
	
	@Override
	public void onSessionEnd() {
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_setting_version_info, container, false);
		viewHolder = new VersionInfoViewHolder(this, view);
		return setupView(view);
	}
	
	protected View setupView(View view) {
		super.setupHeader("버전정보", view);
		
		AppState pref = KTApplication.get().getAppState();
		
		String appVersion = AppInfoUtil.getAppVersion();
		// An empty value leaves the layout's own text in place; the same holds for the server
		// version below.
		if(!StringUtil.isEmpty(appVersion)) {
			viewHolder.currentVersionText.setText(appVersion);
		}
		
		String serverVersion = pref.getServerVersion();
		if(!StringUtil.isEmpty(serverVersion)) {
			viewHolder.serverVersionText.setText(serverVersion);
		}
		
		// The button is only ever made visible here, never hidden, so when no update is required
		// it keeps the visibility the layout gives it.
		if(pref.isUpdateRequired()) {
			viewHolder.updateButton.setVisibility(View.VISIBLE);
		}
		
		viewHolder.updateButton.setOnClickListener(this);
		
		onSessionEnd();
		return view;
	}
	
	@Override
	public void onTaskComplete(Task task) {
		super.onTaskComplete(task);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		
		case R.id.version_info_btn_update:
			// 업데이트 화면으로 이동.
			String updateUrl = KTApplication.get().getAppState().getUpdateUrl();
			// With no update URL the click does nothing and the screen stays open.
			if(!StringUtil.isEmpty(updateUrl)) {
				Uri uri = Uri.parse(updateUrl); 
				Intent intent = new Intent(Intent.ACTION_VIEW, uri); 
				this.startActivity( intent ); 
				// The screen is left right after the viewer is started.
				this.goBack();
			}
			break;
		}
	}
	
}
