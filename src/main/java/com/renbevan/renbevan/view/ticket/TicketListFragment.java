/*
 * Lists reservations for ticket issuing (screenType 2001) or ticket return (2002). onCreate reads
 * the screen type from the arguments before onCreateView uses it for the title, and
 * onActivityCreated calls onSessionEnd, which calls requestTicketList. When the dao_ticket_list
 * task completes, the response is grouped with TicketUtils.groupReservations and given to the
 * adapter, or a no-tickets dialog is shown. Failures of that task show a message dialog whose
 * button calls goBack. Row taps go to TicketItemClickListener, which reads the package-private
 * adapter and screenType fields.
 */
package com.renbevan.renbevan.view.ticket;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.dialog.AlertDialogs;
import app.exception.AppException;
import app.task.Task;
import app.util.StringUtil;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.application.KTApplication;
import com.renbevan.renbevan.application.ticket.TicketUtils;
import com.renbevan.renbevan.dao.ticket.TicketListDao;
import com.renbevan.renbevan.dao.ticket.TicketListDao.ReservationList;
import app.util.AppLog;
import com.renbevan.renbevan.view.common.BaseScreenFragment;

import java.util.List;

public class TicketListFragment extends BaseScreenFragment implements View.OnClickListener
{
	private TicketListViews views;
	/**
	 * Package-private so TicketItemClickListener can read it; it stays 0 without arguments. Values
	 * other than 2001 and 2002 give no header title and no tap action.
	 */
	int screenType;
	TicketListAdapter adapter;
	String title = "";
	
	private void setupList()
	{
		// A new adapter is made each time the view is built; the true argument lets rows show the
		// present icon.
		adapter = new TicketListAdapter(getActivity(), R.layout.item_ticket_list, true);
		views.listView.setAdapter(adapter);
		
		views.listView.setOnItemClickListener(new TicketItemClickListener(this));
	}
	
	public static TicketListFragment newInstance(int screenType)
	{
		TicketListFragment f = new TicketListFragment();
		Bundle args = new Bundle();
        // Read back under the same key in onCreate.
        args.putInt("ARG1",screenType);
        f.setArguments(args);
        return f;
    }
	
	@Override
	public void onSessionEnd() {
		// Session end reloads the list, and this is also how onActivityCreated starts the first
		// load.
		requestTicketList();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		View view = inflater.inflate(R.layout.fragment_common_list, container, false);
		views = new TicketListViews(this,view);

		return setupViews(view);
	}

	protected View setupViews(View view) 
	{
		// The app-state reload flag is cleared each time the view is built.
		KTApplication.get().getAppState().setReloadRequired(false);
		
		if(screenType == 2001)
		{
			setupHeader(getResources().getString(R.string.title_ticket_list), view);
		}
		else if(screenType == 2002)
		{
			// The return screen calls the base-class setupHeader directly, so this class's
			// override, with its back-button wiring and top-bar hiding, runs only for 2001.
			super.setupHeader(getResources().getString(R.string.title_ticket_return), view);
		}
		
		setupList();
		
		return view;
	}

	@Override
	public void onClick(View v) 
	{
		
	}

	@Override
	public void onTaskComplete(Task task) 
	{
		super.onTaskComplete(task);
		
		switch (task.getId()) 
		{
			case R.id.dao_ticket_list:
			{
				// 예약내역리스트 ( 한 예약번호에 포함되어 있는 구간 )
				List<ReservationList> rsvList = TicketUtils.groupReservations("1", ((TicketListDao)task).getResponse().getRsvList());
				
				// A null or empty grouped list shows a message dialog whose button calls goBack
				// instead of filling the list.
				if(rsvList != null && rsvList.size() > 0)
				{
					adapter.addAll(rsvList);
					// Notifies the ListView so it redraws with the added reservations.
					adapter.notifyDataSetChanged();
				}
				else
				{
					AlertDialogs.showMessage(getActivity(), "발권한 승차권이 없습니다.", new EmptyListListener(this));
				}
			}
			break;
				
				
		}
	}

	@Override
	public void onTaskError(Task task, AppException e) {
		// Errors the base handler accepts are only cancelled; other errors of this task get the
		// dialogs below, and errors of other tasks go to the base class.
		if (handleRequestError(task, e)) 
		{
			super.cancelTask(task);
		}
		else if (task.getId() == R.id.dao_ticket_list) 
		{
			super.cancelTask(task);
			
			// The phone text is read before the dialog is chosen; it is shown only in the dialog
			// that uses RetryErrorListener.
			String registedPhoneText = KTApplication.get().getSessionState().getPhoneNumber();
			
			try
			{
				// The registered phone text is appended only above API level 22, when the message
				// contains "없습니다" and the phone text is non-empty. A null message goes to the
				// plain error dialog.
				if ((Build.VERSION.SDK_INT>Build.VERSION_CODES.LOLLIPOP_MR1) &&	( (e.getMessage() != null && e.getMessage().contains("없습니다")) && 	(!StringUtil.isEmpty(registedPhoneText)) ))
				{
					AlertDialogs.showMessage(getActivity(),
							e.getMessage()+"\n* "+registedPhoneText, new RetryErrorListener(this));
				}
				else
				{
					AlertDialogs.showMessage(getActivity(), e.getMessage(), new ErrorDialogListener(this));
				}
			}
			catch (Exception exception) 
			{
			}
		}
		else {
			super.onTaskError(task, e);
		}
	}
	
	@Override
	protected void setupHeader(String title2, View view)
	{		
		// A missing main activity is only logged; the header views are still set up.
		if (getMainActivity() != null) 
		{ 
			getMainActivity().setTopBarVisible(false); 
		}
		else 
		{
			AppLog.error("getMainActivity() == null");
		}
		
		view.findViewById(R.id.common_btn_back).setVisibility(View.VISIBLE);
		// The back button goes to a fresh ticket main screen, the same as a hardware back press
		// here.
		view.findViewById(R.id.common_btn_back).setOnClickListener(new BackClickListener(this));
		view.findViewById(R.id.common_btn_close).setVisibility(View.GONE);
		
		((TextView)view.findViewById(R.id.common_textview_title)).setText(title2);
	}
	
	@Override
	public boolean consumeBackPress() {
		// A back press is always reported as handled after pushing a fresh ticket main screen.
		pushScreen(TicketMainFragment.newInstance());
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		// Must run before onCreateView, since setupViews picks the title by screenType.
		if (getArguments() != null)
		{
			screenType = getArguments().getInt("ARG1");
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) 	{
		super.onActivityCreated(savedInstanceState);
		
		clearSecureScreen();
		
		// The first load starts here once the activity exists, through onSessionEnd.
		onSessionEnd();
	}

	@Override
	public void onResume() 
	{
		super.onResume();
		clearSecureScreen();
	}
}
