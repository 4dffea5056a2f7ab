/*
 * Opens the detail screen for a tapped row, passing the first train's pnr number from the row's
 * first ticket list as the pnr_no extra that OfflineTicketDetailActivity reads in onCreate.
 */
package com.renbevan.renbevan.view.etc;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.renbevan.renbevan.dao.ticket.TicketListDao.ReservationList;
import com.renbevan.renbevan.domain.ticket.TicketList;
import com.renbevan.renbevan.domain.ticket.TicketList.TrainInfo;

import java.util.List;

class TicketItemClickListener implements AdapterView.OnItemClickListener {
	final OfflineTicketListActivity activity;

	TicketItemClickListener(OfflineTicketListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// The list view has no header here, so position indexes the adapter directly.
		ReservationList selected = activity.adapter.getItem(position);
		List<TicketList> ticketLists = selected.getTicketList();
		TicketList resList = ticketLists.get(0);
		List<TrainInfo> trainInfoList = resList.getTrainInfoList();
		Intent intent = new Intent(activity, OfflineTicketDetailActivity.class);
		intent.putExtra("pnr_no", trainInfoList.get(0).getH_pnr_no());
		activity.startActivity(intent);
	}
}
