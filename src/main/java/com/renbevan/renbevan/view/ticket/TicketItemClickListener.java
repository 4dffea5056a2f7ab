/*
 * Handles taps on ticket-list rows by taking the tapped reservation's ticket list from the
 * fragment's adapter and opening a screen chosen by the fragment's screenType.
 */
package com.renbevan.renbevan.view.ticket;

import android.view.View;
import android.widget.AdapterView;

import com.renbevan.renbevan.application.KTApplication;
import com.renbevan.renbevan.domain.ticket.TicketList;

import java.util.List;

class TicketItemClickListener implements AdapterView.OnItemClickListener 
{
	final TicketListFragment fragment;
	
	TicketItemClickListener(TicketListFragment ticketlistfragment)
	{
	    super();
	    fragment = ticketlistfragment;
	}

	@Override
	public void onItemClick(AdapterView adapterview, View view, int i, long l)
	{
		// Position i indexes the adapter directly; a screenType other than 2001 or 2002 makes the
		// tap do nothing.
		List<TicketList> ticketList = fragment.adapter.getItem(i).getTicketList();
		
		// 티켓발행(상세)
		if(fragment.screenType == 2001)
		{
			// The app-state flag is set before the detail screen is pushed with true, 0 and the
			// tapped ticket list.
			KTApplication.get().getAppState().setFromTicketList(true);
			fragment.pushScreen(TicketDetailFragment.newInstance(true, 0 , ticketList));
		}
		// 반환
		else if(fragment.screenType == 2002)
		{
			fragment.pushScreen(TicketHandlingFragment.newInstance(ticketList));
		}
	}
}
