/*
 * Lists the signed-in user's stored reservations without a server call. onCreate builds the
 * holder, reads the is_running extra and sets up the adapter. onSessionEnd then decrypts the saved
 * login id, loads that user's first issue record, decrypts and parses its JSON, and filters it
 * through TicketUtils.filterFutureReservations before appending the result to the adapter. Tapping
 * a row opens the detail screen via TicketItemClickListener.
 */
package com.renbevan.renbevan.view.etc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.db.entity.UserIssue;
import com.renbevan.renbevan.dao.ticket.TicketListDao.ReservationList;
import com.renbevan.renbevan.dao.ticket.TicketListDao.TicketListResponse;
import com.renbevan.renbevan.orm.DatabaseManager;
import com.renbevan.renbevan.application.ticket.TicketUtils;
import com.renbevan.renbevan.util.AppPreferences;
import com.renbevan.renbevan.util2.CryptoUtil;
import com.renbevan.renbevan.util2.JsonUtil;
import com.renbevan.renbevan.view.common.BaseActivity;
import com.renbevan.renbevan.view.ticket.TicketListAdapter;
import app.dialog.AlertDialogs;
import app.exception.AppException;
import app.task.Task;
import app.util.StringUtil;
import app.util.ToastHelper;

import java.util.List;

public class OfflineTicketListActivity extends BaseActivity {
	private ListHolder holder;
	/**
	 * Package-private so TicketItemClickListener can read the tapped item.
	 */
	TicketListAdapter adapter;
	private boolean isRunning;
	
	private void setupAdapter() {
		adapter = new TicketListAdapter(this, R.layout.item_ticket_list, true);
		holder.listView.setAdapter(adapter);
		holder.listView.setOnItemClickListener(new TicketItemClickListener(this));
	}
	
	public void onClick(View v) {
	}

	@Override
	public void onTaskComplete(Task t) {
		super.onTaskComplete(t);
	}

	@Override
	public void onTaskError(Task t, AppException e) {
		super.onTaskError(t, e);
	}

	@Override
	public void onSessionEnd() {
		String userId = CryptoUtil.decrypt(AppPreferences.getLoginId());
		
		// A dialog appears only when the login id or the user record is missing; empty or
		// undecryptable issue data and an empty filtered list return silently, leaving the list
		// empty.
		if(StringUtil.isEmpty(userId)) {
			AlertDialogs.showMessage(this, getResources().getString(R.string.not_exist_ticket_message), new ListEmptyListener(this));
			return;
		}
		
		List<UserIssue> list = DatabaseManager.getInstance().getUsersByUserId(userId);
		
		if(list == null || list.isEmpty()) {
			AlertDialogs.showMessage(this, getResources().getString(R.string.not_exist_ticket_message), new ListNotFoundListener(this));
			return;
		}
		
		String encInfo = list.get(0).getIssueList();
		
		if(StringUtil.isEmpty(encInfo)) {
			return;
		}
		
		String plain = CryptoUtil.decrypt(encInfo);
		
		if(StringUtil.isEmpty(plain)) {
			return;
		}
		
		TicketListResponse res = JsonUtil.fromJson(plain, TicketListResponse.class);
		
		List<ReservationList> foundList = res.getRsvList();
		if(foundList == null || foundList.isEmpty()) {
			return;
		}
		
		foundList = TicketUtils.filterFutureReservations("1", foundList);

		if (foundList != null && !foundList.isEmpty()) {
			adapter.addAll(foundList);
			adapter.notifyDataSetChanged();
		}
	}

	protected void initHelpers(Bundle savedInstanceState) {
		setTitleWithClose("비상목록");
		setupAdapter();
	}
	
	@Override
	public void onBackPressed() {
		if(isRunning) {
			finish();
		}
		else {
			if(ToastHelper.showUnlessRepeated(R.string.toast_quit)) finish(); 
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_offline_ticket_list);
		// The holder must exist before initHelpers attaches the adapter, and the adapter must
		// exist before onSessionEnd adds items.
		holder = new ListHolder(this, this);
		Intent intent = getIntent();
		isRunning = intent.getBooleanExtra("is_running", false);
		initHelpers(savedInstanceState);
		onSessionEnd();
	}
}
