/*
 * Binds each grouped reservation to a list row: the summed seat count, an optional present icon
 * and the ticket kind name, then a background colour, date text and itinerary subviews that depend
 * on the first train's ticket kind code. getView clears the row's container on every call and
 * resets the background, so a recycled row starts from the layout's own state before the new data
 * is applied. Codes 72, 74, 75, 87, 89, 90, 92, 93 and 94 get one or two single-segment views from
 * createItineraryView. Code 13 gets a date range and, for eligible train types, one view from
 * createTransferView.
 */
package com.renbevan.renbevan.view.ticket;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.StringUtil;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.application.ticket.TicketUtils;
import com.renbevan.renbevan.dao.ticket.TicketListDao;
import com.renbevan.renbevan.domain.ticket.TicketList;
import com.renbevan.renbevan.domain.ticket.TicketList.TrainInfo;
import com.renbevan.renbevan.util2.DateUtil;
import com.renbevan.renbevan.view.common.BaseListAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TicketListAdapter extends BaseListAdapter<TicketListDao.ReservationList> 
{	
	private LayoutInflater inflater;
	/**
	 * Row layout that getView inflates when no recycled view is passed; it must contain every id
	 * getView looks up.
	 */
	private int layoutResId;
	/**
	 * When false, getView hides the present icon without scanning the tickets.
	 */
	private boolean showPresentIcon;
	
	public TicketListAdapter(Context context, int layoutResId, boolean showPresentIcon)
	{
		super(context,layoutResId);
		inflater = LayoutInflater.from(context);
		this.layoutResId = layoutResId;
		this.showPresentIcon = showPresentIcon;
	}

	/*
	 * 단일구간
	 */
	private View createItineraryView(TrainInfo trainInfo) 
	{
		// Inflated with no parent; getView adds the returned view to the row container.
		View v = inflater.inflate(R.layout.item_ticket_list_default_itinerary, null);
		
		TextView trainTextView = (TextView)v.findViewById(R.id.item_ticket_list_txt_train);
		TextView startStnTextView = (TextView)v.findViewById(R.id.item_ticket_list_txt_start_stn);
		TextView startTimeTextView = (TextView)v.findViewById(R.id.item_ticket_list_txt_start_time);
		TextView arrivalStnTextView = (TextView)v.findViewById(R.id.item_ticket_list_txt_arrival_stn);
		TextView arrivalTimeTextView = (TextView)v.findViewById(R.id.item_ticket_list_txt_arrival_time);
		
		String trainName = trainInfo.getTrainName();
		String trainNo = trainInfo.getTrainNumber();
		
		// The train label is set only when both name and number are non-empty; for example, name X
		// and number 101 give "[X 101] ". Otherwise the view keeps its layout text.
		if(!StringUtil.isEmpty(trainName) && !StringUtil.isEmpty(trainNo))
		{
			trainTextView.setText("[" + trainName + " " + trainNo + "] ");
		}
		
		String startStn = trainInfo.getStartStnName();
		String startTime = trainInfo.getStartTime();
		
		// Station and time are set as a pair: if either is empty, both views keep their layout
		// text. The time goes through DateUtil.formatTimeHourMinute and is wrapped in parentheses.
		if(!StringUtil.isEmpty(startStn) && !StringUtil.isEmpty(startTime))
		{
			startStnTextView.setText(startStn);
			startTimeTextView.setText("(" + DateUtil.formatTimeHourMinute(startTime) + ")");
		}
		
		String arrivalStn = trainInfo.getArrivalStnName();
		String arrivalTime = trainInfo.getArrivalTime();
		
		// The arrival pair follows the same both-or-neither rule as the start pair.
		if(!StringUtil.isEmpty(arrivalStn) && !StringUtil.isEmpty(arrivalTime))
		{
			arrivalStnTextView.setText(arrivalStn);
			arrivalTimeTextView.setText("(" + DateUtil.formatTimeHourMinute(arrivalTime) + ")");
		}
		
		return v;
	}

	/*
	 * 환승역을 포함할 수 있는 여정
	 */
	private View createTransferView(List<TrainInfo> trainInfoList) 
	{
		// Unlike the single-segment view, this layout shows only the train name, with no number or
		// times.
		View v = inflater.inflate(R.layout.item_ticket_list_comm_itinerary, null);
		
		TextView trainTextView = (TextView)v.findViewById(R.id.item_ticket_list_comm_txt_train);
		ViewGroup transferLayout = (ViewGroup)v.findViewById(R.id.item_ticket_list_comm_layout_transfer);
		TextView startStnTextView = (TextView)v.findViewById(R.id.item_ticket_list_comm_txt_start_stn);
		TextView transferStnTextView = (TextView)v.findViewById(R.id.item_ticket_list_comm_txt_transfer_stn);
		TextView arrivalStnTextView = (TextView)v.findViewById(R.id.item_ticket_list_comm_txt_arrival_stn);
		
		boolean isTransfer = false;
		
		// More than one segment counts as a transfer; only the first two segments are ever read,
		// so a third is ignored.
		if(trainInfoList.size() > 1)
		{
			isTransfer = true;
		}
		
		// Precondition: the list is non-empty, or get(0) throws; getView calls this only inside
		// its size-greater-than-zero check.
		TrainInfo trainInfo = trainInfoList.get(0);
		String trainName = trainInfo.getTrainName();
		
		if(!StringUtil.isEmpty(trainName))
		{
			trainTextView.setText("[" + trainName + "] ");
		}
		
		String startStn = trainInfo.getStartStnName();
		
		if(!StringUtil.isEmpty(startStn))
		{
			startStnTextView.setText(startStn);
		}
		
		// With no transfer, the first segment's arrival is the final arrival and the transfer
		// layout's visibility is left as the layout sets it.
		if(!isTransfer)
		{
			String arrivalStn = trainInfo.getArrivalStnName();
			
			if(!StringUtil.isEmpty(arrivalStn))
				arrivalStnTextView.setText(arrivalStn);
		}
		else
		{
			// With a transfer, the first segment's arrival fills the transfer station and the
			// second segment's arrival fills the final one; for segments A to B and B to C the row
			// shows A, B and C.
			transferLayout.setVisibility(View.VISIBLE);
			
			String arrivalStn = trainInfo.getArrivalStnName();
			
			if(!StringUtil.isEmpty(arrivalStn))
				transferStnTextView.setText(arrivalStn);
			
			// 두번째 구간
			trainInfo = trainInfoList.get(1);
			arrivalStn = trainInfo.getArrivalStnName();
			
			if(!StringUtil.isEmpty(arrivalStn))
				arrivalStnTextView.setText(arrivalStn);
		}
		
		return v;
	}
	
	@Override
	public long getItemId(int position) {
		// Ids are just positions, so an id follows the row's place in the list, not the
		// reservation in it.
		return position;
	}
	
	@Override
	public View getView(final int position, View v, ViewGroup parent) 
	{
		// A recycled view is reused as it is; only a null v is inflated from layoutResId.
		if (v == null) 
		{
			v = inflater.inflate(layoutResId, null);
        }
		
		LinearLayout container = (LinearLayout)v.findViewById(R.id.item_ticket_list_container);
		FrameLayout layoutBg = (FrameLayout)v.findViewById(R.id.item_ticket_list_layout_bg);
		TextView ticketTypeTextView = (TextView)v.findViewById(R.id.item_ticket_list_txt_ticket_name);
		TextView ticketCntTextView = (TextView)v.findViewById(R.id.item_ticket_list_txt_ticket_count);
		TextView dateTextView = (TextView)v.findViewById(R.id.item_ticket_list_txt_date);
		ImageView presentImageView = (ImageView)v.findViewById(R.id.item_ticket_list_img_present);
		
		// 예약내역리스트
		final TicketListDao.ReservationList list = getItem(position);
		
		// Old itinerary subviews are removed first; without this a recycled row would show them
		// next to the new ones.
		if(container.getChildCount() > 0)
		{
			container.removeAllViews();
		}
		
		// The layout's own background comes back first, so a recycled row keeps no kind code's color.
		layoutBg.setBackgroundColor(Color.parseColor("#757575"));
		
		// 티켓리스트 ( 한 예약번호에 포함되어 있는 구간 )
		List<TicketList> ticketList = list.getTicketList();
		ArrayList tempList = new ArrayList();
		
		// With a null or empty ticket list, only the cleared container and the reset background
		// are applied before the row is returned.
		if(ticketList != null && ticketList.size() > 0) 
		{
			int total = 0;
			
			// Seat counts are summed from the first train of each ticket, and empty counts add
			// nothing; counts "2", "" and "1" give total 3 and the text "3매". Each ticket needs a
			// non-empty train list and each non-empty count must parse as an int, or the loop
			// throws.
			for(int i=0; i < ticketList.size(); i++)
			{															// 티켓리스트(한구간)		
				List<TrainInfo> trainInfoList2 = ticketList.get(i).getTrainInfoList();
				String cnt = trainInfoList2.get(0).getH_seat_cnt();
				
				if(!StringUtil.isEmpty(cnt))
				{
					total += Integer.parseInt(cnt);
				}
			}
			
			ticketCntTextView.setText(String.valueOf(total) + "매");
			
			if(showPresentIcon)
			{
				boolean isVisible = false;
				
				// The icon shows if any ticket's first train has flag "F"; the scan stops at the
				// first match.
				Iterator itr = ticketList.iterator();
				
				while(itr.hasNext())
				{
					TicketList temp = (TicketList)itr.next();
					List<TrainInfo> trainInfoList2 = temp.getTrainInfoList();
					String temp2 = trainInfoList2.get(0).getH_pbp_acep_tgt_flg();
					
					if("F".equals(temp2))
					{
						isVisible = true;
						break;
					}
				}
				
				if(isVisible)
				{
					presentImageView.setVisibility(View.VISIBLE);
				}
				else
				{
					presentImageView.setVisibility(View.GONE);
				}
			}
			else
			{
				presentImageView.setVisibility(View.GONE);
			}
		
			// 예약번호별 첫번째 구간정보
			List<TrainInfo> trainInfoList = ticketList.get(0).getTrainInfoList();
			
			if(trainInfoList != null && trainInfoList.size() > 0)
			{
				TrainInfo trainInfo = trainInfoList.get(0);
				String ticketKindName = trainInfo.getTicketKndNm();
				
				// An empty kind name sets blank text rather than leaving the text a recycled row
				// had.
				if(!StringUtil.isEmpty(ticketKindName))
					ticketTypeTextView.setText(ticketKindName);
				else
					ticketTypeTextView.setText("");
				
				String ticketKindCode = trainInfo.getTicketKndCd();
				
				if(!StringUtil.isEmpty(ticketKindCode))
				{
					// These nine codes share one style: background #0397d6, the start date from
					// DateUtil.formatDateKoreanWeekday, and itinerary views for the first two
					// trains of the first ticket.
					if("72".equals(ticketKindCode) || "74".equals(ticketKindCode) || "75".equals(ticketKindCode) || "87".equals(ticketKindCode) 
							|| "89".equals(ticketKindCode) || "94".equals(ticketKindCode) || "90".equals(ticketKindCode)
							|| "92".equals(ticketKindCode) || "93".equals(ticketKindCode)
					)
					{
						layoutBg.setBackgroundColor(Color.parseColor("#0397d6"));
						
						String date = trainInfoList.get(0).getStartDate();
						
						if(!StringUtil.isEmpty(date))
						{
							dateTextView.setText(DateUtil.formatDateKoreanWeekday(date));
						}
						else
						{
							dateTextView.setText("");
						}
						
						// This size check always passes because of the outer check; the second
						// view is added only when a second train exists.
						if(trainInfoList.size() > 0)
						{
							View itineraryView = createItineraryView(trainInfoList.get(0));
							container.addView(itineraryView);
						}
						
						if(trainInfoList.size() > 1)
						{
							View itineraryView = createItineraryView(trainInfoList.get(1));
							container.addView(itineraryView);
						}
						
						return v;
					}
					else if("13".equals(ticketKindCode))
					{
						// For code 13 the background comes from the schedule train type code:
						// eligible types 01, 03, 09 and 10 get #694dc8, other eligible types get
						// #006895, and ineligible types get #56a815.
						String trainTypeCode = trainInfo.getH_schd_tk_knd_cd();

						if(TicketUtils.isEligibleTrainType(trainTypeCode))
						{
							if(trainTypeCode.equals("01") || trainTypeCode.equals("03") 
									|| trainTypeCode.equals("09") || trainTypeCode.equals("10"))
							{
								layoutBg.setBackgroundColor(Color.parseColor("#694dc8"));
							}
							else
							{
								layoutBg.setBackgroundColor(Color.parseColor("#006895"));
							}
						}
						else
						{
							layoutBg.setBackgroundColor(Color.parseColor("#56a815"));
						}
						
						String startDate = trainInfoList.get(0).getStartDate();
						String arrivalDate = trainInfoList.get(0).getArrivalDate();
						
						// Both dates are needed for the range text, written start~end with
						// DateUtil.formatDateKoreanCompact; if either is empty the date text is
						// cleared.
						if(!StringUtil.isEmpty(startDate) && !StringUtil.isEmpty(arrivalDate))
						{
							dateTextView.setText(DateUtil.formatDateKoreanCompact(startDate) + "~" + DateUtil.formatDateKoreanCompact(arrivalDate));
						}
						else
						{
							dateTextView.setText("");
						}
						
						// Only eligible train types get the transfer view, so an ineligible
						// code-13 row shows no itinerary.
						if(TicketUtils.isEligibleTrainType(trainTypeCode))
						{
							View transferView = createTransferView(trainInfoList);
							container.addView(transferView);
						}
						
						return v;
					}
				}
			}
		}
		
		// Other kind codes, or missing ticket or train data, leave the row with only the count,
		// icon and kind name updated, on the layout's own background.
		return v;
	}
}
