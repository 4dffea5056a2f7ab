/*
 * Binds each ScheduleInfoList row to a reservation row that shows the train type, price and
 * stations. The train type, price and start station come from the first TrainList entry. A list of
 * one entry hides the transfer parts, and a list of two shows them. Each row's reserve button gets
 * a TrainItemClickListener, which passes the row position to the listener set through setListener.
 */
package com.renbevan.renbevan.view.pass;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.constants.KTCode;
import com.renbevan.renbevan.dao.pass.CommRsvInquiryDao.CommRsvInquiryResponse.ScheduleInfoList;
import com.renbevan.renbevan.domain.pass.TrainList;
import com.renbevan.renbevan.util2.NumberFormatUtils;
import com.renbevan.renbevan.view.common.BaseListAdapter;
import app.util.StringUtil;

import java.util.List;

public class CommRsvInquiryAdapter extends BaseListAdapter<ScheduleInfoList> {

	private LayoutInflater inflater;
	private int		layoutRes;
	/**
	 * Read by TrainItemClickListener on every reserve click, so it must be set through setListener
	 * before a click happens.
	 */
	OnTrainSelectListener 	listener;
	
	public CommRsvInquiryAdapter(Context context, int rowLayoutRes) {
		super(context, rowLayoutRes);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.layoutRes = rowLayoutRes;
	}
	
	public void setListener(OnTrainSelectListener _listener) {
		listener = _listener;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Row views are reused. When a value below is empty, its setText is skipped, so that view
		// keeps the text it already held.
		if (convertView == null) {
			convertView = inflater.inflate(layoutRes, null);
		}
		
		ScheduleInfoList list = getItem(position);
		
		TextView trainText        		= (TextView)convertView.findViewById(R.id.item_comm_rsv_inquiry_txt_train);
		TextView priceText        		= (TextView)convertView.findViewById(R.id.item_comm_rsv_inquiry_txt_price);
		TextView startStnText			= (TextView)convertView.findViewById(R.id.item_comm_rsv_inquiry_txt_start_stn);
		TextView transferVia1Text		= (TextView)convertView.findViewById(R.id.item_comm_rsv_inquiry_txt_tranfer_via1);
		TextView transferVia2Text		= (TextView)convertView.findViewById(R.id.item_comm_rsv_inquiry_txt_tranfer_via2);
		TextView transferStnText		= (TextView)convertView.findViewById(R.id.item_comm_rsv_inquiry_txt_transfer_stn);
		TextView arrivalStnText			= (TextView)convertView.findViewById(R.id.item_comm_rsv_inquiry_txt_arrival_stn);
		LinearLayout
				 transferViaLayout		= (LinearLayout)convertView.findViewById(R.id.item_comm_rsv_inquiry_layout_transfer_via);
		LinearLayout
				 transferTrainLayout	= (LinearLayout)convertView.findViewById(R.id.item_comm_rsv_inquiry_layout_transfer_train);
		
		Button reserveButton      		= (Button)convertView.findViewById(R.id.item_comm_rsv_inquiry_btn_rsv);
		
		// get(0) requires at least one TrainList entry. A list of more than two entries matches
		// neither branch below and keeps the visibility it already had.
		List<TrainList> trainList = list.getTrainList();

		String trainGroupCode 	= trainList.get(0).getTrainGroupCode();
		if(!StringUtil.isEmpty(trainGroupCode)) trainText.setText(KTCode.TrainGroupType.getTrainName(NumberFormatUtils.normalizeNumber(trainGroupCode)));
		
		String cmtrPrice		= trainList.get(0).getPrice();
		if(!StringUtil.isEmpty(cmtrPrice)) priceText.setText(NumberFormatUtils.formatWon(cmtrPrice));
		
		String startStnName		= trainList.get(0).getStartStnName();
		if(!StringUtil.isEmpty(startStnName)) startStnText.setText(startStnName);
		
		/* 일반열차 */
		if(trainList.size() == 1) {
			// A direct train hides both transfer layouts and takes its arrival station from the
			// single entry.
			transferViaLayout.setVisibility(View.GONE);
			transferTrainLayout.setVisibility(View.GONE);
			String arrivalStnName   = trainList.get(0).getArrivalStnName();
			if(!StringUtil.isEmpty(arrivalStnName)) arrivalStnText.setText(arrivalStnName);
			String dTour			= trainList.get(0).getdTour();
			// Only null is skipped here, so an empty string clears the text.
			if(dTour != null) transferVia1Text.setText(dTour);
		}
		/* 환승 1회 */
		else if(trainList.size() == 2) {
			// With two legs A→B and B→C, the first leg's arrival B becomes the transfer station,
			// and the second leg's arrival C becomes the final arrival.
			transferViaLayout.setVisibility(View.VISIBLE);
			transferTrainLayout.setVisibility(View.VISIBLE);
			String transferStnName  = trainList.get(0).getArrivalStnName();
			if(!StringUtil.isEmpty(transferStnName)) transferStnText.setText(transferStnName);
			String arrivalStnName	= trainList.get(1).getArrivalStnName();
			if(!StringUtil.isEmpty(arrivalStnName)) arrivalStnText.setText(arrivalStnName);
			String preDTour			= trainList.get(0).getdTour();
			if(preDTour != null) transferVia1Text.setText(preDTour);
			String laterDTour		= trainList.get(1).getdTour();
			if(laterDTour != null) transferVia2Text.setText(laterDTour);
		}
		
		// Focus 제거
		reserveButton.setFocusable(false);

		// A new listener is built on every bind with the current position, so a reused view
		// reports the row it now shows. A focusable button inside a ListView row stops the row
		// from taking item clicks, which is why focus is turned off first.
		reserveButton.setOnClickListener(new TrainItemClickListener(this, position));
				
		return convertView;
	}
	
}
