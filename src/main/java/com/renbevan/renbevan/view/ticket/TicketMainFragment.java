/*
 * Menu screen with four entries: two open TicketListFragment with screenType 2001 or 2002, and the
 * others open the reservation history and purchase history screens. The fragment is its own click
 * listener, registered on all four layouts in setupViews, and onClick picks the screen by view id.
 * Its header hides the top bar and wires the back button to TicketMainBackListener, which clears
 * the fragment stack like consumeBackPress. onActivityCreated calls onSessionEnd, which asks the
 * main activity to update its main view.
 */
package com.renbevan.renbevan.view.ticket;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renbevan.renbevan.R;
import app.util.AppLog;
import com.renbevan.renbevan.view.common.BaseScreenFragment;

public class TicketMainFragment extends BaseScreenFragment implements View.OnClickListener
{
	private TicketMainViews views;
	
	public static TicketMainFragment newInstance()
	{
		TicketMainFragment f = new TicketMainFragment();
        return f;
    }
	
	@Override
	public void onSessionEnd() {
		getMainActivity().updateMainView(); 
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{

		View view = inflater.inflate(R.layout.fragment_ticket_main, container, false);

		views = new TicketMainViews(this,view);

		return setupViews(view);
	}

	protected View setupViews(View view) 
	{
		setupHeader(getResources().getString(R.string.title_ticket_confirm), view);
		
		// All four layouts route to onClick, which tells them apart by view id.
		view.findViewById(R.id.ticket_main_layout_issue_ticket).setOnClickListener(this);
		view.findViewById(R.id.ticket_main_layout_rsv_history).setOnClickListener(this);
		view.findViewById(R.id.ticket_main_layout_present_ticket).setOnClickListener(this);
		view.findViewById(R.id.ticket_main_layout_history_ticket).setOnClickListener(this);
		
		return view;
	}

	@Override
	public void onClick(View v) 
	{
		// Ids not handled below leave the click with no effect.
		switch (v.getId()) 
		{
			// 티켓발급
			case R.id.ticket_main_layout_issue_ticket:
				// 2001 and 2002 must match the values TicketListFragment and
				// TicketItemClickListener compare against.
				pushScreen(TicketListFragment.newInstance(2001));
			break;
			// 반환
			case R.id.ticket_main_layout_present_ticket:
				pushScreen(TicketListFragment.newInstance(2002));
			break;
			// 예약내역
			case R.id.ticket_main_layout_rsv_history:
				pushScreen(TicketRsvHistoryFragment.newInstance());
			break;
			// 구매내역
			case R.id.ticket_main_layout_history_ticket:
				pushScreen(TicketBuyHistoryFragment.newInstance());
			break;
		}
	}
	
	@Override
	protected void setupHeader(String title, View view)
	{
		// A missing main activity is only logged; the back button, close button and title are
		// still set.
		if (getMainActivity() != null) 
		{ 
			getMainActivity().setTopBarVisible(false); 
		}
		else 
		{
			AppLog.error("getMainActivity() == null");
		}
		
		view.findViewById(R.id.common_btn_back).setVisibility(View.VISIBLE);
		view.findViewById(R.id.common_btn_back).setOnClickListener(new TicketMainBackListener(this));
		view.findViewById(R.id.common_btn_close).setVisibility(View.GONE);
		
		((TextView)view.findViewById(R.id.common_textview_title)).setText(title);
	}
	
	@Override
	public boolean consumeBackPress() 
	{
		// Back press empties the whole fragment stack instead of popping one screen, and reports
		// the press handled.
		getMainActivity().clearFragmentStack();
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) 	{
		super.onActivityCreated(savedInstanceState);
		
		// The main view update is asked for here as well as at session end.
		onSessionEnd();
	}

	@Override
	public void onResume() 
	{
		super.onResume();
		clearSecureScreen();
	}
}
