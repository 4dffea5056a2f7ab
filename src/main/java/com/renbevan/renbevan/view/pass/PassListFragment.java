/*
 * Fetches the list of pass kinds and shows their names for the user to choose. onActivityCreated
 * calls onSessionEnd, which runs PassListDao. onTaskComplete passes a non-empty result to
 * populateList, which lists each entry's name and attaches a PassTypeItemClickListener holding the
 * same list, so a tapped position maps back to its entry. A failed request shows the error with
 * RetryClickListener, which goes back to the previous screen.
 */
package com.renbevan.renbevan.view.pass;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.pass.PassListDao;
import com.renbevan.renbevan.dao.pass.PassListDao.PassListResponse;
import com.renbevan.renbevan.domain.pass.PassMainInfo;
import com.renbevan.renbevan.view.common.BaseScreenFragment;
import com.renbevan.renbevan.view.common.CommonListAdapter;
import app.dialog.AlertDialogs;
import app.exception.AppException;
import app.task.Task;

import java.util.ArrayList;
import java.util.List;

public class PassListFragment extends BaseScreenFragment implements View.OnClickListener {
	
	public static PassListFragment newInstance() {
		PassListFragment fragment = new PassListFragment();
		return fragment;	
	}
	
	private PassListViews views;

	/**
	 * Starts the pass list request; its result is handled in onTaskComplete and its failure in
	 * onTaskError.
	 */
	@Override
	public void onSessionEnd() {
		PassListDao dao = new PassListDao();
		dao.setRequest(dao.new PassListRequest());
		executeTask(dao);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_common_menu, container, false);
		views = new PassListViews(this, view);
		return initTitleView(view);
	}

	protected View initTitleView(View view) {
		setupHeader(getResources().getString(R.string.title_comm_pass), view);
		return view;
	}
	
	private void populateList(List<PassMainInfo> list) {
		// Names are added in list order, so list row i matches entry i, which the click listener
		// reads.
		ArrayList<String> typeList = new ArrayList<String>();
		for (int i = 0; i < list.size(); i++) {
			typeList.add(list.get(i).getCmtrKndNm());
		}
		CommonListAdapter adapter = new CommonListAdapter(getActivity(), typeList, -1);
		views.listView.setAdapter(adapter);
		// The listener keeps the same list object, so row positions and entries stay in step.
		views.listView.setOnItemClickListener(new PassTypeItemClickListener(this, list));
	}
	
	@Override
	public void onTaskComplete(Task task) {
		super.onTaskComplete(task);
		switch(task.getId()) {
		case R.id.dao_pass_list:
			PassListResponse response = ((PassListDao)task).getResponse();
			if(response == null) return;
			List<PassMainInfo> passMainInfoList = response.getPassMainInfoList();
			// A null or empty list returns without setting an adapter, so the list view keeps
			// whatever it showed before.
			if(passMainInfoList == null || passMainInfoList.size() <= 0) return;
			populateList(passMainInfoList);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		
	}

	@Override
	public void onTaskError(Task task, AppException e) {
		if(handleRequestError(task, e)) {
			cancelTask(task);
		} else {
			if(task.getId() == R.id.dao_pass_list) {
				cancelTask(task);
				// The task is cancelled first, then the message is shown, and confirming it leaves
				// the screen through goBack.
				AlertDialogs.showMessage(getActivity(), e.getMessage(), new RetryClickListener(this));
			} else {
				super.onTaskError(task, e);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The pass list is requested each time onActivityCreated runs.
		onSessionEnd();
	}

	@Override
	public void onResume() {
		super.onResume();
		// 스크린 캡처 방지 해제
		clearSecureScreen();
	}

}
