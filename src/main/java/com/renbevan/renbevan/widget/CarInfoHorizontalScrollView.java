/*
 * A horizontal strip of car buttons, one per CarInfo, built inside a LinearLayout container that
 * the view creates and adds to itself. setList inflates one item per entry, tagging each item with
 * a holder and each button with its index. setRecommendCarNo then finds the matching car, stores
 * its position in selectedIndex, highlights its button and posts a scroll. Clicks, scrolling and
 * the timer task are handled by helper classes that are given this view. setList must run before
 * setRecommendCarNo, which searches carInfoList.
 */
package com.renbevan.renbevan.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.reservation.ReservationCarListDao;
import com.renbevan.renbevan.util2.NumberFormatUtils;

import java.util.List;

public class CarInfoHorizontalScrollView extends HorizontalScrollView {
	private List<ReservationCarListDao.CarInfo> carInfoList;
	CarSelectionCallback clickCarListener;
	private LinearLayout container;
	private LayoutInflater inflater;
	/**
	 * Width in pixels of the first item, measured once in createCarItemView; it stays 0 until a
	 * list is set.
	 */
	int itemWidth;
	private Handler handler;
	private ViewTreeObserver.OnScrollChangedListener scrollChangedListener;
	/**
	 * -1 means no car is selected; getCarButton returns null while it stays -1.
	 */
	int selectedIndex = -1;
	private Runnable scrollRunnable;

	public CarInfoHorizontalScrollView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		initView(context);

		// new Handler() binds to the Looper of the constructing thread, which is normally the UI
		// thread for a view inflated from a layout.
		handler = new Handler();
		scrollRunnable = new CarInfoScrollTask(this);
	}

	private View createCarItemView(int index) {
		// Inflated with container as the parent but not attached, so the item gets the container's
		// layout params; setList adds it.
		View itemView = inflater.inflate(R.layout.item_reservation_select_car, container, false);
		CarSelectButtonHolder holder = new CarSelectButtonHolder(this, itemView);
		itemView.setTag(holder);

		// the first item's width is measured once
		if (index == 0 && this.itemWidth == 0) {
			// measure(0, 0) passes UNSPECIFIED specs, so the item reports its natural width before
			// any layout has happened.
			itemView.measure(0, 0);
			itemWidth = itemView.getMeasuredWidth();
		}

		ReservationCarListDao.CarInfo carInfo = carInfoList.get(index);
		// Stores the position on the button so a click can be mapped back to carInfoList.
		holder.selectButton.setTag(Integer.valueOf(index));
		holder.selectButton.setText(String.valueOf(NumberFormatUtils.parseIntSafe(carInfo.getHSrcarNo())) + " 호차");
		holder.selectButton.setOnClickListener(new CarInfoClickListener(this));

		return itemView;
	}
	
	@SuppressLint({ "NewApi", "NewApi" })
	private void initView(Context context) {
		// The version check keeps setOverScrollMode off older platforms; the SuppressLint
		// annotation silences the API-level lint warning for the guarded call.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			setOverScrollMode(OVER_SCROLL_NEVER);
		}

		inflater = LayoutInflater.from(context);

		container = new LinearLayout(context);
		container.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		container.setOrientation(LinearLayout.HORIZONTAL);

		// Right padding leaves space after the last button, so it does not sit against the edge
		// when the strip is scrolled to the end.
		int p_Right = getResources().getDimensionPixelSize(R.dimen.select_car_btn_padding);
		container.setPadding(0, 0, p_Right, 0);

		addView(container);
	}

	/**
	 * Accepts null, so the result of getCarButton can be passed in directly. A selected button
	 * gets a solid background colour with white text; an unselected one gets the box drawable with
	 * grey text.
	 */
	final void setButtonSelected(Button btn, boolean isSelect) {
		if ((btn != null)) {

			if(isSelect) {
				btn.setBackgroundColor(Color.rgb(237,79,68));
				btn.setTextColor(Color.WHITE);
			}else{
				btn.setBackgroundResource(R.drawable.c_box_01);
				btn.setTextColor(Color.rgb(160, 160, 160));
			}
		}
	}

	/**
	 * Returns null when nothing is selected or the strip has no items; otherwise index must be
	 * below container.getChildCount().
	 */
	final Button getCarButton(int index) {
		Button button = null;
		if ((selectedIndex > -1) && (container.getChildCount() > 0)) {
			button = (Button) container.getChildAt(index).findViewById(R.id.item_reservation_select_car_btn);
		}

		return button;
	}

	public void scrollToSelected() {
		// post defers the scroll to the UI thread's queue, after pending layout, so child
		// positions are already measured.
		this.post(new ScrollLeftRunnable(this));
	}

	public void scrollToStart() {
		this.post(new ScrollRightRunnable(this));
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldX, int oldY) {
	}

	public void setList(List<ReservationCarListDao.CarInfo> carInfoList) {
		// Null or empty input leaves both the list and the views unchanged. A second non-empty
		// call appends its items after the existing ones, while carInfoList then refers only to
		// the new list.
		if ((carInfoList != null) && (!carInfoList.isEmpty())) {
			this.carInfoList = carInfoList;
			for (int loopCount = 0; loopCount < carInfoList.size(); loopCount++)
				container.addView(createCarItemView(loopCount));
		}

	}

	public void setOnClickCarListener(CarSelectionCallback listener) {
		clickCarListener = listener;
	}

	public void setOnScrollChangedListener(ViewTreeObserver.OnScrollChangedListener listener) {
		scrollChangedListener = listener;
	}

	public void setRecommendCarNo(String recommendCarNo) {
		// Matching is exact string equality against getHSrcarNo, so "3" does not match "03".
		if (!"".equals(recommendCarNo)) {
			
			for (int i = 0; i < carInfoList.size(); i++) {
				String srcarNo = carInfoList.get(i).getHSrcarNo();
				if (recommendCarNo.equals(srcarNo)) {
					this.selectedIndex = i;
					break;
				}
			}
			
			// If no car matches, selectedIndex keeps its earlier value; on a fresh view that is
			// -1, so nothing is highlighted or scrolled.
			if (this.selectedIndex > -1) {
				this.post(new ScrollToSelectedRunnable(this));
				Button button = getCarButton(this.selectedIndex);
				setButtonSelected(button, true);
			}
		}
	}
}
