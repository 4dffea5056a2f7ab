/*
 * Lists ticket detail responses, building a fresh TicketView for each row instead of reusing the
 * recycled view. The first row is built with a true flag and the rest with false. The two
 * constructor flags decide whether setBisang and setSecurity are applied before buildView.
 */
package com.renbevan.renbevan.view.ticket;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renbevan.renbevan.dao.ticket.TicketDetailDao;
import com.renbevan.renbevan.widget.TicketView;

import java.util.List;

/**
 * 주문상세내역 어댑터
 */
public class TicketDetailAdapter extends BaseAdapter {

	/**
	 * Every item must be a TicketDetailDao.TicketDetailResponse, because getView casts each one to
	 * it.
	 */
	private Context context;
	private List<?> items;
	private boolean showAll = false;
	private boolean showDetail = false;

	public TicketDetailAdapter(Context context, List<?> items, boolean isShowAll, boolean isShowDetail) {
		this.context = context;
		this.items = items;

		showAll = isShowAll;
		showDetail = isShowDetail;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		TicketView ticketView = null;

		// Only the row at position 0 passes true as TicketView's second argument.
		if (position == 0) {
			ticketView = new TicketView(context, true, (TicketDetailDao.TicketDetailResponse) items.get(position));
		} else {
			ticketView = new TicketView(context, false, (TicketDetailDao.TicketDetailResponse) items.get(position));
		}

		if (showDetail)
			ticketView.setBisang();

		if (showAll)
			ticketView.setSecurity();

		// buildView runs last, after the optional setters, so it sees their settings.
		ticketView.buildView();

		return ticketView;
	}
}
