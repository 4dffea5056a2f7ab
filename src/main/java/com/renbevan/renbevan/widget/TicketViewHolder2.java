/*
 * Keeps the station and train-time containers of an inflated ticket train-info layout. TicketView2
 * adds its RouteView and TrainTimeView to them.
 */
package com.renbevan.renbevan.widget;

import android.view.View;
import android.widget.LinearLayout;

import com.renbevan.renbevan.R;

class TicketViewHolder2 {

	final TicketView2 ticketView;

	LinearLayout stationInfoLayout;	// 역정보가 있는 Layout

	LinearLayout trainTimeLayout;	// 열차 시간 정보가 있는 Layout

	TicketViewHolder2(TicketView2 view, View item) {
		ticketView = view;

		stationInfoLayout = (LinearLayout) item.findViewById(R.id.item_ticket_view_traininfo_linear_stationinfo);
		trainTimeLayout = (LinearLayout) item.findViewById(R.id.item_ticket_view_traininfo_linear_traintime);
	}
}
