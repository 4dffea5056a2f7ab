/*
 * Shows the stored tickets for one reservation without a server call. onCreate reads the pnr_no
 * extra, builds the list holder and title bar, then calls onSessionEnd. onSessionEnd loads the
 * first database record for that number, decrypts its ticketDetail string and parses it as a JSON
 * array of ticket responses. The first ticket's kind code then picks the header style and the
 * adapter. Missing or unparsable data ends in a dialog whose button finishes the activity.
 */
package com.renbevan.renbevan.view.etc;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.db.entity.TicketHistoryRecord;
import com.renbevan.renbevan.dao.ticket.TicketDetailDao.TicketDetailResponse;
import com.renbevan.renbevan.orm.DatabaseManager;
import com.renbevan.renbevan.application.ticket.TicketUtils;
import com.renbevan.renbevan.util2.CryptoUtil;
import com.renbevan.renbevan.util2.JsonUtil;
import com.renbevan.renbevan.view.common.BaseActivity;
import com.renbevan.renbevan.view.ticket.TicketDetailAdapter;
import com.renbevan.renbevan.view.ticket.TicketDetailAdapter2;
import com.renbevan.renbevan.view.ticket.TicketPassDetailAdapter;
import com.renbevan.renbevan.vo.TicketInfo;
import app.dialog.AlertDialogs;
import app.exception.AppException;
import app.task.Task;
import app.util.StringUtil;

import java.util.Arrays;
import java.util.List;

public class OfflineTicketDetailActivity extends BaseActivity {
	private DetailListHolder holder;
	private String pnrNo;
	
	/**
	 * Builds a header that shows the ticket count, labelled by whether the first ticket has one
	 * train leg or several; for example, three tickets whose first has two legs give the transfer
	 * label and 3. Assumes ticketList is non-empty and holder is already set.
	 */
	private void addTicketHeader(final List<TicketDetailResponse> ticketList) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View header = inflater
				.inflate(R.layout.header_fragment_ticket_issue, null);
		TextView ticketInfo = (TextView) header
				.findViewById(R.id.header_fragment_ticket_issue_txt_ticket_info);

		List<TicketInfo> ticketInfoList = ticketList.get(0).getTicketInfos()
				.getTicketInfoList();
		StringBuilder builder = new StringBuilder();
		builder.append("승차권");
		builder.append("(");

		if (ticketInfoList.size() == 1) {
			builder.append("직통");
		} else {
			builder.append("환승");
		}

		builder.append(") : ").append(
				String.valueOf(ticketList.size())).append("매");
		ticketInfo.setText(builder);
		header.setFocusable(true);
		header.setFocusableInTouchMode(true);
		header.requestFocus();
		// Called before the caller's setAdapter, the order older ListView versions require for
		// header views.
		holder.listView.addHeaderView(header);
	}
	
	/**
	 * In this header-and-footer variant, the label depends on TicketUtils.isEligibleTrainType for
	 * the first ticket's schedule kind code. The passenger name follows a slash only when it is
	 * non-empty, and the footer keeps its layout text unless the first ticket carries a guide
	 * string.
	 */
	private void addHeaderAndFooter(List<TicketDetailResponse> ticketList) {

		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View header = inflater
				.inflate(R.layout.header_fragment_ticket_issue, null);
		View footer = inflater
				.inflate(R.layout.footer_fragment_ticket_issue, null);
		TextView headerTicketInfoTextView = (TextView) header
				.findViewById(R.id.header_fragment_ticket_issue_txt_ticket_info);
		TextView footerTicketInfoTextView = (TextView) footer
				.findViewById(R.id.footer_fragment_ticket_issue_txt_ticket_info);
		int ticketListSize = ticketList.size();
		StringBuilder builder = new StringBuilder();

		if (TicketUtils.isEligibleTrainType(ticketList.get(0)
				.getH_schd_tk_knd_cd())) {
			builder.append("승차권(정기)").append(" : ");
		} else {
			builder.append("승차권(패스)").append(" : ");
		}

		builder.append(String.valueOf(ticketListSize)).append("매");
		String abrdPsNm = ticketList.get(0).getH_abrd_ps_nm();

		if (!StringUtil.isEmpty(abrdPsNm)) {
			builder.append("/").append(abrdPsNm);
		}

		headerTicketInfoTextView.setText(builder);
		String footerInformation = ticketList.get(0).getH_guide();

		if (footerInformation != null) {
			footerTicketInfoTextView.setText(footerInformation);
		}

		header.setFocusable(true);
		header.setFocusableInTouchMode(true);
		header.requestFocus();
		holder.listView.addHeaderView(header);
		holder.listView.addFooterView(footer);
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
		// Only the first matching record is read; a null or empty result shows the not-found
		// dialog.
		List<TicketHistoryRecord> list = DatabaseManager.getInstance().getReservationsByPnr(pnrNo);
		
		if(list == null || list.isEmpty()) {
			AlertDialogs.showMessage(this, getResources().getString(R.string.not_exist_ticket_message), new DetailNotFoundListener(this));
			return;
		}
		
		List<TicketDetailResponse> ticketList = null;
		String encInfo = list.get(0).getTicketDetail();
		
		// ticketList stays null if the stored string is empty, decrypts to empty, or parses to a
		// null or zero-length array, and all three cases fall through to the same dialog.
		if(!StringUtil.isEmpty(encInfo)) {
			String plain = CryptoUtil.decrypt(encInfo);
			
			if(!StringUtil.isEmpty(plain)) {
				TicketDetailResponse[] array = JsonUtil.fromJson(plain, TicketDetailResponse[].class);

				if (array != null && array.length > 0) {
					// Arrays.asList returns a fixed-size list backed by the array.
					ticketList = Arrays.asList(array);
				}
			}
		}
		
		if (ticketList == null || ticketList.isEmpty()) {
			AlertDialogs.showMessage(this, getResources().getString(R.string.not_exist_ticket_message), new DetailFinishListener(this));
			return;
		}

		String h_tk_knd_cd = ticketList.get(0).getH_tk_knd_cd(); // 승차권 종류코드
		
		// With no kind code the method returns with nothing shown and no dialog, leaving the list
		// empty.
		if (StringUtil.isEmpty(h_tk_knd_cd)) {
			return;
		}

		// Only the first ticket's code is checked; a code outside this set and not "13" also
		// leaves the list empty.
		if (h_tk_knd_cd.equals("72") || h_tk_knd_cd.equals("74")
				|| h_tk_knd_cd.equals("75") || h_tk_knd_cd.equals("87")
				|| h_tk_knd_cd.equals("89") || h_tk_knd_cd.equals("94")
				|| h_tk_knd_cd.equals("90") || h_tk_knd_cd.equals("92")
				|| h_tk_knd_cd.equals("93") ) {

			addTicketHeader(ticketList);
			TicketDetailAdapter adapter = new TicketDetailAdapter(this, ticketList, false, true);
			holder.listView.setAdapter(adapter);

		} else if (h_tk_knd_cd.equals("13")) {

			// Both branches for code "13" use the same header and footer and differ only in
			// adapter class.
			if (TicketUtils.isEligibleTrainType(ticketList.get(0).getH_schd_tk_knd_cd())) {
				addHeaderAndFooter(ticketList);
				TicketDetailAdapter2 pagerAdapter = new TicketDetailAdapter2(this, ticketList, false, true, true);
				holder.listView.setAdapter(pagerAdapter);

			} else {

				addHeaderAndFooter(ticketList);
				TicketPassDetailAdapter adapter = new TicketPassDetailAdapter(this, ticketList, false, true, true);
				holder.listView.setAdapter(adapter);
			}
		}
	}

	protected void initHelpers(Bundle savedInstanceState) {
		setTitleWithClose("비상승차권");
	}
	
	@Override
	protected void setTitleWithClose(String title) {
		View btnBack = findViewById(R.id.common_btn_back);
		btnBack.setVisibility(View.VISIBLE);
		btnBack.setOnClickListener(new DetailBackClickListener(this));
		View btnClose = findViewById(R.id.common_btn_close);
		btnClose.setVisibility(View.GONE);
		TextView textTitle = (TextView) findViewById(R.id.common_textview_title);
		textTitle.setText(title);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Keep the ticket screen out of screenshots and recent-apps previews
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
			}
		} catch (Exception e) {
		}
		
		// The layout must be set before the holder looks up its list view, and the holder and
		// title bar must exist before onSessionEnd fills the list.
		setContentView(R.layout.activity_offline_ticket_detail);
		Intent intent = getIntent();
		pnrNo = intent.getStringExtra("pnr_no");
		holder = new DetailListHolder(this, this);
		initHelpers(savedInstanceState);
		onSessionEnd();
	}
}
