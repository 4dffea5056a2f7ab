/*
 * Builds a ticket's train block. It inflates the train-info layout into itself, adds a RouteView
 * for the ticket to the station area and a TrainTimeView to the time area. One ticket entry gives
 * a single departure and arrival; otherwise the first two entries' times form a two-leg transfer
 * display.
 */
package com.renbevan.renbevan.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.constants.KTConst;
import com.renbevan.renbevan.dao.ticket.TicketDetailDao.TicketDetailResponse;
import com.renbevan.renbevan.vo.TicketInfo;

import java.util.List;

public class TicketView2 extends LinearLayout {

	/** TicketView의 ViewHolder */
	private TicketViewHolder2 viewHolder;

	/** 표시될 이용권 정보 */
	private TicketDetailResponse ticketDetail;

	public TicketView2(Context context, TicketDetailResponse ticketDetail) {
		super(context);

		// In a layout editor preview the constructor stops here, leaving ticketDetail and
		// viewHolder null.
		if(isInEditMode()) return;

		this.ticketDetail = ticketDetail;
		initView(context);
	}

	public void initView(Context context) {

		setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 0));
		setOrientation(LinearLayout.VERTICAL);

		// Passing this as root attaches the inflated layout to this view, so the holder finds its
		// views inside it.
		viewHolder = new TicketViewHolder2(this, View.inflate(context, R.layout.item_ticket_view_traininfo, this));

		List<TicketInfo> ticketInfoList = ticketDetail.getTicketInfos().getTicketInfoList();

		RouteView routeView = new RouteView(getContext(), ticketDetail, KTConst.TicketType.GENERAL);
		viewHolder.stationInfoLayout.addView(routeView);

		// The list must not be empty, and entries after the second are not shown.
		if (ticketInfoList.size() == 1) {
			String dpt = ticketInfoList.get(0).getH_dpt_tm();
			String arv = ticketInfoList.get(0).getH_arv_tm();
			TrainTimeView trainTimeView = new TrainTimeView(getContext(), dpt, arv, null, null);
			viewHolder.trainTimeLayout.addView(trainTimeView);
		} else {
			String dpt1 = ticketInfoList.get(0).getH_dpt_tm();
			String arv1 = ticketInfoList.get(0).getH_arv_tm();
			String dpt2 = ticketInfoList.get(1).getH_dpt_tm();
			String arv2 = ticketInfoList.get(1).getH_arv_tm();
			TrainTimeView trainTimeView = new TrainTimeView(getContext(), dpt1, arv1, dpt2, arv2);
			viewHolder.trainTimeLayout.addView(trainTimeView);
		}
	}
}
