/*
 * List adapter that renders one row per journey from the reservation history response. Each row
 * takes its date, ticket count, payment state and present direction from the journey's first
 * train. It then appends one itinerary sub-view per train when the journey has one or two trains.
 * Rows are recycled through convertView, so the count, payment text and itinerary container are
 * reset before being filled.
 */
package com.renbevan.renbevan.view.ticket;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.ticket.TicketRsvHistoryDao.TicketRsvHistoryResponse;
import com.renbevan.renbevan.domain.ticket.TrainInfo;
import com.renbevan.renbevan.util2.DateUtil;

import app.util.StringUtil;

import java.util.List;

public class TicketRsvHistoryAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	private int layoutResId = 0;
	/**
	 * Left untyped so any list can be passed, but getView casts every element to JrnyInfo. Other
	 * element types throw ClassCastException.
	 */
	private List<?> items;

	public TicketRsvHistoryAdapter(Context c, int layoutResId, List<?> items) {
		this.inflater = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.layoutResId = layoutResId;
		this.items = items;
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
		// The position doubles as the id, so ids identify rows only while the list stays
		// unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView; 
		
		// A row is inflated with no parent only when no recycled view is offered. A recycled row
		// keeps its previous journey's text unless it is overwritten below.
		if ( view == null ) {
			view = inflater.inflate(layoutResId, null);
		}
		
		TextView date = (TextView)view.findViewById(R.id.item_ticket_rsv_history_txt_date);
		TextView quantity = (TextView)view.findViewById(R.id.item_ticket_rsv_history_txt_quantity);
		TextView payResult = (TextView)view.findViewById(R.id.item_ticket_rsv_history_txt_pay_result);
		TextView present = (TextView)view.findViewById(R.id.item_ticket_rsv_history_txt_present);
		Button rsvInfo = (Button)view.findViewById(R.id.item_ticket_rsv_history_btn_rsv_info);
		LinearLayout jrnyLayout = (LinearLayout)view.findViewById(R.id.item_ticket_rsv_history_layout_jrny);
		
		TicketRsvHistoryResponse.JrnyInfo item = (TicketRsvHistoryResponse.JrnyInfo)getItem(position);
		// Assumes every journey has at least one train. get(0) throws IndexOutOfBoundsException on
		// an empty list.
		List<TrainInfo> trainInfoList = item.getTrainInfos().getTrainInfoList();
		
		TrainInfo train = trainInfoList.get(0);
		String strDate = train.getH_run_dt();
		// The date is written only when present, so a recycled row keeps the previous date if this
		// journey has none.
		if (!StringUtil.isEmpty(strDate)) {
			String dt = DateUtil.formatDateKoreanLineBreak(strDate);
			date.setText(dt);
		}
		
		String seat = train.getH_tot_seat_cnt();
		String stand = train.getH_tot_stnd_cnt();
		// The count is seats plus standing, e.g. "2" and "1" show 3. If that sum cannot be
		// computed, the seat count alone is shown.
		quantity.setText("");
		try {
			if (!StringUtil.isEmpty(seat) && !StringUtil.isEmpty(stand)) {
				int t = Integer.parseInt(seat) + Integer.parseInt(stand);
				quantity.setText(String.valueOf(t));
			} else if (!StringUtil.isEmpty(seat)) {
				quantity.setText(String.valueOf(Integer.parseInt(seat)));
			}
		} catch (Exception e) {
			// Reached when either count fails to parse. The seat count is parsed alone, so seat
			// "2" with stand "x" shows 2.
			if (!StringUtil.isEmpty(seat)) {
				int t = Integer.parseInt(seat);
				quantity.setText(String.valueOf(t));
			}
		}

		//결제구분
		String payFlag = train.getH_stl_flg();
		// Cleared first so a recycled row loses its old status when no branch below sets one, such
		// as an unpaid train with an empty reservation code.
		payResult.setText("");
		if (!StringUtil.isEmpty(payFlag)) {
			if ("Y".equals(payFlag))
				payResult.setText("결제완료");
			else {
				String rsvCode = train.getH_rsv_tp_cd();
				if (!StringUtil.isEmpty(rsvCode)) {
					// For unpaid trains, code 08 shows the waiting label, with an extra
					// seat-assignment line when the progress code is 12. Any other code shows the
					// payment deadline.
					if ("08".equals(rsvCode)) {
						StringBuilder sb = new StringBuilder();
						sb.append("예약대기");
						// 좌석배정 예약대기에 대한 추가 정보 노출
						String journeyCode = train.getH_jrny_prg_stt_cd();
						if ( journeyCode != null && journeyCode.equals("12")) {
							sb.append("\n(좌석배정)");
						}
						payResult.setText(sb);
					}
					else {
						String limitDate = train.getH_ntisu_lmt_dt();
						if (!StringUtil.isEmpty(limitDate)) {
					        // The deadline string is read by position: characters 4 to 5 become
					        // the month and 6 to 7 the day, giving "MM월 DD일" and a line break. A
					        // string shorter than eight characters throws
					        // StringIndexOutOfBoundsException. An empty one leaves the cleared
					        // text.
					        StringBuilder sb = new StringBuilder("");
					        //월
							sb.append(limitDate.substring(4, 6));
							sb.append("월 ");
							//일
							sb.append(limitDate.subSequence(6, 8));
							sb.append("일\n");
							//시간
							String limitTime = train.getH_ntisu_lmt_tm();
							// Without a deadline time, the second line shows a dash.
							if (!StringUtil.isEmpty(limitTime))
								sb.append(DateUtil.formatTimeHourMinute(limitTime));
							else
								sb.append("-");
					        
							payResult.setText(sb);
						}
					}
				}
	
			}
		}
		
		//수취수행여부
		String presentFlag = train.getH_acpt_ps_flg();
		// F shows the received-present label and Y the sent-present label. Any other value,
		// including null, shows a dash, so this field is always rewritten.
		if ("F".equals(presentFlag)) {
			present.setText("받은선물");
		}
		else if ("Y".equals(presentFlag)) {
			present.setText("보낸선물");
		}
		else {
			present.setText("-");
		}

		//leg
		if(jrnyLayout.getChildCount() > 0){
			jrnyLayout.removeAllViews(); 
		}
		// Only one or two trains produce legs. Three or more leave the container empty.
		if(trainInfoList.size()==1){
			jrnyLayout.addView(buildItineraryView(trainInfoList.get(0)));
		}else if(trainInfoList.size()==2){
			jrnyLayout.addView(buildItineraryView(trainInfoList.get(0)));
			jrnyLayout.addView(buildItineraryView(trainInfoList.get(1)));
		}

		// An unfocusable button lets the ListView still receive row clicks, which a focusable
		// child in the row would otherwise take.
		rsvInfo.setFocusable(false);
		return view;
	}
	
	/**
	 * Builds the itinerary row (train, departure and arrival) for one train.
	 */
	private View buildItineraryView(TrainInfo trainInfo){
		// Inflated fresh for each leg with no parent, so nothing carries over. Each field keeps
		// its layout default when its data is missing.
		View view = inflater.inflate(R.layout.item_ticket_list_default_itinerary, null);
		TextView train = (TextView)view.findViewById(R.id.item_ticket_list_txt_train);
		TextView startStn = (TextView)view.findViewById(R.id.item_ticket_list_txt_start_stn);
		TextView startTime = (TextView)view.findViewById(R.id.item_ticket_list_txt_start_time);
		TextView arrivalStn = (TextView)view.findViewById(R.id.item_ticket_list_txt_arrival_stn);
		TextView arrivalTime = (TextView)view.findViewById(R.id.item_ticket_list_txt_arrival_time);
		
		String trnClsfNm = trainInfo.getH_trn_clsf_nm();
		String trnNo = trainInfo.getH_trn_no();
		if (!StringUtil.isEmpty(trnClsfNm) && !StringUtil.isEmpty(trnNo)) 
			train.setText("[" + trnClsfNm + trnNo + "] ");
		
		String depRsStn = trainInfo.getH_dpt_rs_stn_nm();
		String depTm = trainInfo.getH_dpt_tm();
		// Station and time are set only as a pair, when both values are present. The same holds
		// for the arrival pair below.
		if (!StringUtil.isEmpty(depRsStn) && !StringUtil.isEmpty(depTm)) {
			startStn.setText(depRsStn);
			startTime.setText("(" + DateUtil.formatTimeHourMinute(depTm) + ")");
		}
		
		String arvRsStn = trainInfo.getH_arv_rs_stn_nm();
		String arvTm = trainInfo.getH_arv_tm();
		if (!StringUtil.isEmpty(arvRsStn) && !StringUtil.isEmpty(arvTm)) {
			arrivalStn.setText(arvRsStn);
			arrivalTime.setText("(" + DateUtil.formatTimeHourMinute(arvTm) + ")");
		}

		return view;
	}
}
