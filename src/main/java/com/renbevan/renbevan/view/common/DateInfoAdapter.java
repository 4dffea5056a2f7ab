/*
 * Turns DateInfo items into calendar cells. Each new cell is inflated once and reused through a
 * DateCellHolder kept as its view tag. Each bind colours the cell from its selected flag or else
 * its date style. Selection lives both in the items' flags and in selectedPosition, which
 * setSelectedPosition and getView keep in step.
 */
package com.renbevan.renbevan.view.common;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.renbevan.renbevan.vo.DateInfo;

/**
 * 날짜 셀 Adapter
 * 
 */
public class DateInfoAdapter extends ArrayAdapter<DateInfo> {

	/**
	 * Inflater
	 */
	private LayoutInflater inflater;

	/**
	 * 레이아웃 리소스
	 */
	private int itemLayoutRes;
	
	/**
	 * 선택된 포지션
	 */
	private int selectedPosition;



	/**
	 * Constructor
	 * 
	 * @param context
	 * @param resourceId
	 */
	public DateInfoAdapter(Context context, int resourceId) {
		super(context, resourceId);
		inflater = LayoutInflater.from(context);
		this.itemLayoutRes = resourceId;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	/**
	 * Clears the flag on the previously selected item, then sets it on the new one, so only those
	 * two items change. Both positions must exist in the list; selectedPosition starts at 0, so
	 * the first call clears item 0.
	 */
	public void setSelectedPosition(int position) {
		DateInfo listData = null;
		listData = getItem(selectedPosition);
		listData.setSelected(false);

		listData = getItem(position);
		listData.setSelected(true);

		selectedPosition = position;
	}

	/**
	 * get View by Position
	 * 
	 * @param position
	 * @param convertView
	 * @param parent
	 * @return view
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = null;
		DateCellHolder holder = null;
		DateInfo listData = super.getItem(position);
		if (convertView == null) {
			view = inflater.inflate(itemLayoutRes, parent, false);
			holder = new DateCellHolder(this, view);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (DateCellHolder) view.getTag();
		}
		holder.dateText.setText(super.getItem(position).getDateToString());
		// Hidden on every bind because a recycled cell may still show it from style 5.
		holder.spotImage.setVisibility(View.GONE);

		if(listData.isSelected()) {

			/* 선택됨 */
			holder.parentLayout.setBackgroundColor(0xFFED4F44);
			holder.dateText.setTextColor(0xFFFFFFFF);
			// Records the position of any selected item being drawn, so flags set elsewhere are
			// reflected in selectedPosition.
			selectedPosition = position;

		} else {

			/* 나머지는 date style 로 처리 */
			switch (listData.getDateStyle()) {
				// Style values other than 1 to 5 and 9 set no colours, so the cell keeps whatever
				// the inflated or recycled view already had.
				case 1 :
					holder.parentLayout.setBackgroundColor(0xFFA0A0A0);
					holder.dateText.setTextColor(0xFF727272);

					break;

				case 2 :
					holder.parentLayout.setBackgroundColor(Color.parseColor("#e2edff"));
					holder.dateText.setTextColor(0xFFA0A0A0);

					break;

				case 3 :
					holder.parentLayout.setBackgroundColor(Color.parseColor("#e2edff"));
					holder.dateText.setTextColor(0xFF424242);


					break;

				case 4 :
					holder.parentLayout.setBackgroundColor(Color.parseColor("#e2edff"));
					holder.dateText.setTextColor(0xFFA0A0A0);

					break;

				case 5 :
					holder.parentLayout.setBackgroundColor(0xFF0397D6);
					holder.dateText.setTextColor(0xFFFFFFFF);
					holder.spotImage.setVisibility(View.VISIBLE);

					break;

				case 9 :
					holder.parentLayout.setBackgroundColor(0xffe2edff);
					holder.dateText.setTextColor(0xFFED4F44);

					break;
			}
		}

		return view;
	}
}
