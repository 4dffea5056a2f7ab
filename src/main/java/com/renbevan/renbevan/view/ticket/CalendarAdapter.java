/*
 * Feeds a GridView of DayInfo cells, seven per row, and sizes each cell as a square from the
 * screen width. Each cell is inflated once, and its views are cached in a CalendarItemHolder kept
 * as the view's tag. On every bind the cell is colored by selection, today's date, month
 * membership and column position.
 */
package com.renbevan.renbevan.view.ticket;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbevan.renbevan.R;
import app.util.AppLog;
import com.renbevan.renbevan.vo.DayInfo;

import java.util.ArrayList;

public class CalendarAdapter extends BaseAdapter {

	private ArrayList<DayInfo> days;
	private Context context;
	private LayoutInflater inflater;
	private int itemLayoutRes;
	private String todayDate;

	public CalendarAdapter(TicketBuyHistoryCalendar calendar, int itemLayoutRes, ArrayList<DayInfo> days, String todayDate) {
		this.context = calendar;
		this.days = days;
		this.itemLayoutRes = itemLayoutRes;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.todayDate = todayDate;

	}

	/**
	 * Gives each column an integer share of the screen width: 154 on a 1080 px screen, with the 2
	 * px left over going to the last column through getRemainderWidth.
	 */
	private int getCellWidth() {
		int displayWidth = context.getResources().getDisplayMetrics().widthPixels;
		return displayWidth / 7;
	}

	private int getRemainderWidth() {
		int displayWidth = context.getResources().getDisplayMetrics().widthPixels;
		return displayWidth % 7;
	}

	/**
	 * Height is derived from the width too, so cells come out square, 154 by 154 on a 1080 px
	 * screen.
	 */
	private int getCellHeight() {
		int displayWidth = context.getResources().getDisplayMetrics().widthPixels;
		return displayWidth / 7;
	}

	@Override
	public int getCount() {
		AppLog.debug("listsize = " + days.size());
		return days.size();
	}

	@Override
	public Object getItem(int position) {
		return days.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids can't tell cells apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DayInfo day = days.get(position);

		CalendarItemHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(itemLayoutRes, null);

			// 절반크기 방지
			if (position % 7 == 6) {
				// Only the seventh column takes the remainder, so a row fills the full width
				// without any cell shrinking.
				convertView.setLayoutParams(new AbsListView.LayoutParams(getCellWidth() + getRemainderWidth(), getCellHeight()));
			} else {
				convertView.setLayoutParams(new AbsListView.LayoutParams(getCellWidth(), getCellHeight()));
			}

			holder = new CalendarItemHolder(this);
			holder.layout = (LinearLayout) convertView.findViewById(R.id.calendar_item_layout);
			holder.dateText = (TextView) convertView.findViewById(R.id.calendar_item_date);
			holder.todayText = (TextView) convertView.findViewById(R.id.calendar_item_today_date);

			// The holder is stored as the tag so a recycled view skips the findViewById lookups in
			// the else branch.
			convertView.setTag(holder);
		} else {
			holder = (CalendarItemHolder) convertView.getTag();
		}

		if (day != null) {
			// 날짜
			holder.dateText.setText(day.getDay());
			// 선택 된 날짜 표시
			if (day.isSelected()) {
				holder.dateText.setTextColor(Color.WHITE);
				holder.layout.setBackgroundColor(Color.RED);

			} else {
				// Unselected cells start on the light background, and today's cell then overrides
				// it with blue.
				holder.layout.setBackgroundColor(Color.parseColor("#E2EDFF"));

				// 오늘 날짜 처리
				if (day.getDate().equals(todayDate)) {
					holder.layout.setBackgroundColor(Color.BLUE);
					holder.todayText.setVisibility(View.VISIBLE);
				}

				if (day.isInMonth()) {
					// Colors by column: the first column is red, the last is blue and the rest are
					// black.
					if (position % 7 == 0) {
						holder.dateText.setTextColor(Color.RED);
					} else if (position % 7 == 6) {
						holder.dateText.setTextColor(Color.BLUE);
					} else {
						holder.dateText.setTextColor(Color.BLACK);
					}

					holder.dateText.setVisibility(View.VISIBLE);
				} else {
					// INVISIBLE keeps the cell's space, so days outside the month still hold their
					// column while showing no number.
					holder.dateText.setVisibility(View.INVISIBLE);

					// 한달의 시작날과 끝날 처리.
					holder.dateText.setTextColor(Color.GRAY);
				}
			}

			// Runs after the selection branch, so today's text turns white whether or not the day
			// is selected.
			if (day.getDate().equals(todayDate)) {
				holder.dateText.setTextColor(Color.WHITE);
				holder.todayText.setTextColor(Color.WHITE);
				holder.todayText.setText("*");
			} else {
				holder.todayText.setVisibility(View.INVISIBLE);
			}
		}

		return convertView;
	}
}
