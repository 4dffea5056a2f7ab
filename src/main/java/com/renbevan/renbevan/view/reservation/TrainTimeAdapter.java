/*
 * List adapter for a train's stop timetable, one row per TimeInfo with station name, arrival time
 * and departure time. getView fills the three columns, using formatTimeWithDelay to add the
 * delayed time in parentheses when a delay is given, and colours the text inside the parentheses.
 * formatTimeWithDelay uses addMinutesToTime to shift an HHmm time by the delay.
 */
package com.renbevan.renbevan.view.reservation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.util.StringUtil;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.domain.reservation.TimeInfo;
import com.renbevan.renbevan.util2.DateUtil;
import com.renbevan.renbevan.util2.FontUtil;

import java.util.Calendar;
import java.util.List;

public class TrainTimeAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Declared with a wildcard, but getView casts each element to TimeInfo, so every element must
	 * be one.
	 */
	private List<?> times;
	private int layoutResId;
	
	public TrainTimeAdapter(Context context, int resource, List<?> times){
		this.context = context;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutResId = resource;
		this.times = times;
	}
	
	public int getCount() {
		return times.size();
	}

	public Object getItem(int position) {
		return times.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		if(null == convertView){
			view = inflater.inflate(layoutResId, null);
		} else {
			view = convertView;
		}
		
		TimeInfo timeInfo = (TimeInfo)this.getItem(position);
		
		TextView txtStnName = (TextView)view.findViewById(R.id.traininfo_list_textview_left);
		TextView txtArriveTime = (TextView)view.findViewById(R.id.traininfo_list_textview_center);
		TextView txtStartTime = (TextView)view.findViewById(R.id.traininfo_list_textview_right);
		txtStnName.setTypeface(FontUtil.loadTypeface(context), Typeface.NORMAL);
		txtArriveTime.setTypeface(FontUtil.loadTypeface(context), Typeface.NORMAL);
		txtStartTime.setTypeface(FontUtil.loadTypeface(context), Typeface.NORMAL);
		
		String stnName = timeInfo.getStnName();
		if(!StringUtil.isEmpty(stnName)){
			txtStnName.setText(stnName);
		} else {
			// Cleared explicitly so a recycled row does not keep the previous station name.
			txtStnName.setText("");
		}
		
		String atrvTm = timeInfo.getArriveTime(); 
		String dptTm = timeInfo.getStartTime();
		String delayTm = timeInfo.getDelayMin();
		int nDelayTm = 0;
		
		// An empty delay means no delay; a non-numeric one makes parseInt throw.
		if(!StringUtil.isEmpty(delayTm)){
			nDelayTm = Integer.parseInt(delayTm);
		}
		
		// Both times must be present; otherwise both time columns are cleared for this row.
		if(!StringUtil.isEmpty(atrvTm) && !StringUtil.isEmpty(dptTm)){
			/* 출발역의 도착시간은 '-' 로 표기 */
			if(position == 0){
				txtArriveTime.setText("-");
			}else{
				txtArriveTime.setText(formatTimeWithDelay(atrvTm, nDelayTm));
				
				// A parenthesis appears only when formatTimeWithDelay added a delayed time.
				if(txtArriveTime.getText().toString().contains("(")){
					SpannableStringBuilder sb = new SpannableStringBuilder(txtArriveTime.getText());
					// Colours from just after "(" up to but not including ")", so only the delayed
					// time is tinted and both parentheses keep the normal colour.
					sb.setSpan(new ForegroundColorSpan(Color.parseColor("#0397d6")),
							txtArriveTime.getText().toString().indexOf("(") + 1, 
							txtArriveTime.getText().toString().indexOf(")"), 
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					
					txtArriveTime.setText(sb);
				}
			}
			
			/* 도착역의 출발시간은 '-' 로 표기 */
			if(position == (times.size() - 1))
			{
				txtStartTime.setText("-");
			}else{
				txtStartTime.setText(formatTimeWithDelay(dptTm, nDelayTm));
				
				if(txtStartTime.getText().toString().contains("(")){
					SpannableStringBuilder sb = new SpannableStringBuilder(txtStartTime.getText());
					sb.setSpan(new ForegroundColorSpan(Color.parseColor("#0397d6")),
							txtStartTime.getText().toString().indexOf("(") + 1, 
							txtStartTime.getText().toString().indexOf(")"), 
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					
					txtStartTime.setText(sb);
				}
			}
		} else {
			// Clearing both columns keeps a recycled row from showing another stop's times.
			txtArriveTime.setText("");
			txtStartTime.setText("");
		}
		
		return view;
	}
	
	/**
	 * Reads hour and minute from the first four characters, so time needs at least HHmm. Calendar
	 * carries overflow into the next day: "2355" plus 10 minutes gives 00:05 and returns "000500",
	 * and the date part is ignored.
	 */
	private String addMinutesToTime(String time, int minutes) {
		Calendar cal = Calendar.getInstance();
		int hour = Integer.parseInt(time.substring(0, 2));
		int min = Integer.parseInt(time.substring(2, 4));
		
		cal.set(Calendar.HOUR_OF_DAY, hour);
		cal.set(Calendar.MINUTE, min);
		cal.add(Calendar.MINUTE, minutes);
		
		hour = cal.get(Calendar.HOUR_OF_DAY);
		min = cal.get(Calendar.MINUTE);
		
		StringBuilder sb = new StringBuilder();
		sb.append(DateUtil.padTwoDigits(hour));
		sb.append(DateUtil.padTwoDigits(min));
		// Seconds are written as 00, giving a six-character HHmmss string.
		sb.append("00");
		
		return sb.toString();
	}
	
	private String formatTimeWithDelay(String tm, int nDelayTm){
		StringBuilder sb = new StringBuilder();
		sb.append(DateUtil.formatTimeHourMinute(tm));
		
		// Zero or negative delays add nothing, so an on-time stop shows a single line.
		if(nDelayTm > 0){
			sb.append("\n");
			sb.append("(");
			// With tm "1230" and a 5 minute delay this formats "123500", giving the scheduled
			// time, a line break and the delayed time in parentheses.
			sb.append(DateUtil.formatTimeHourMinute(addMinutesToTime(tm, nDelayTm)));
			sb.append(")");
		}
		
		return sb.toString();
	}

}
