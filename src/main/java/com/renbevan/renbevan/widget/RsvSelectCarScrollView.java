/*
 * A vertical list of trains, each row holding a CarInfoHorizontalScrollView of that train's cars.
 * setTrainInfoList copies the given list and posts AddCarViewsRunnable with this view; rows are
 * built by createTrainItemView. Each row's arrows and car clicks go to listener classes given this
 * view, the row holder and, for car clicks, the row index. setSeatSelection later writes the
 * chosen seats both into the TrainInfoForSelectCar and into the row at the same index, so row
 * order must match trainInfoList order.
 */
package com.renbevan.renbevan.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import app.util.StringUtil;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.application.KTApplication;
import com.renbevan.renbevan.application.state.UserSession;
import com.renbevan.renbevan.dao.reservation.ReservationCarListDao;
import app.util.AppLog;
import com.renbevan.renbevan.vo.SeatInfoVO;
import com.renbevan.renbevan.vo.TrainInfoForSelectCar;

import java.util.ArrayList;
import java.util.List;

public class RsvSelectCarScrollView extends ScrollView implements
		View.OnClickListener {
	LinearLayout container;
	private LayoutInflater inflater;
	List<TrainInfoForSelectCar> trainInfoList;
	/**
	 * These hold the most recent row's name and number; each createTrainItemView call overwrites
	 * them.
	 */
	String trainName = "";
	String trainNo = "";

	public RsvSelectCarScrollView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);

		initView(context);
		AppLog.info("RsvSelectCarScrollView");
	}

	View createTrainItemView(int index) {
		View itemView = inflater.inflate(R.layout.item_select_car_list_view,
				container, false);
		CarHolder holder = new CarHolder(this, itemView);
		itemView.setTag(holder);

		ReservationCarListDao.CarInfoDomain carInfoDomain = trainInfoList.get(
				index).getCarInfoDomain();

		// Every row writes its train name into the session, so after all rows are built the
		// session holds the last row's name.
		UserSession userSession = KTApplication.get().getSessionState();
		this.trainName = trainInfoList.get(index).getTrainName();
		userSession.setTrainName(this.trainName);

		// The train at index must already have its CarInfoDomain set, because it is dereferenced
		// here without a check.
		this.trainNo = carInfoDomain.getHTrnNo();

		// The label is set only when both parts are present, for example "A" and "101" give "A
		// 101"; otherwise the layout's own text stays.
		if (!StringUtil.isEmpty(this.trainName)
				&& !StringUtil.isEmpty(this.trainNo)) {
			StringBuilder groupStringBuilder = new StringBuilder()
					.append(this.trainName).append(" ").append(this.trainNo);
			holder.trainNameView.setText(groupStringBuilder);
		}

		// setList must come before setRecommendCarNo, because the recommendation is looked up in
		// the list just set.
		holder.carScrollView.setList(carInfoDomain.getSrcarInfos()
				.getSrcarInfo());
		holder.arrowLeft.setOnClickListener(new PrevCarClickListener(this,
				holder));
		holder.arrowRight.setOnClickListener(new NextCarClickListener(this,
				holder));

		if (!StringUtil.isEmpty(carInfoDomain.getHRcmdSrcarNo())) {
			holder.carScrollView.setRecommendCarNo(carInfoDomain
					.getHRcmdSrcarNo());
		}

		holder.carScrollView.setSmoothScrollingEnabled(true);
		// The callback carries the row index, so a car click can be tied to its train.
		holder.carScrollView.setOnClickCarListener(new CarSelectCallback(this,
				index, holder));

		return itemView;
	}

	@TargetApi(9)
	private void initView(Context context) {

		// FROYO is API 8, so the call runs only on API 9 and up, matching the TargetApi
		// annotation.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
			setOverScrollMode(OVER_SCROLL_NEVER);
		}

		this.inflater = LayoutInflater.from(context);
		this.container = new LinearLayout(context);
		this.container.setLayoutParams(new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		this.container.setOrientation(LinearLayout.VERTICAL);
		addView(this.container);
	}

	/**
	 * i is the row index; the result is that strip's selectedIndex, or -1 when no car is selected.
	 */
	final int getSelectedCarIndex(int i) {
		View view = this.container.getChildAt(i);
		return ((CarInfoHorizontalScrollView) view
				.findViewById(R.id.select_car_horizontal_scroll_view))
				.getSelectedIndex();
	}

	public void setSeatSelection(int trainIndex,
			ArrayList<SeatInfoVO> seatInfoVoList) {
		// trainIndex must be valid for both trainInfoList and the container's children. Storing
		// the new list clears the train's previous selection list, if it was a different one.
		this.trainInfoList.get(trainIndex).setSelectedSeatInfoList(
				seatInfoVoList);
		CarHolder carHolder = (CarHolder) container.getChildAt(trainIndex)
				.getTag();
		carHolder.selectedSeatView.setSeatNumberList(seatInfoVoList);
		carHolder.selectedSeatView.setVisibility(View.VISIBLE);
		carHolder.selectMessageView.setText("좌석선택");
		carHolder.selectMessageView2.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View view) {
		view.getId();
	}

	public void setTrainInfoList(
			List<TrainInfoForSelectCar> trainInfoForSelectCarList) {
		// Null or empty input leaves the current list and rows as they are.
		if ((trainInfoForSelectCarList != null)
				&& (!trainInfoForSelectCarList.isEmpty())) {
			if (this.trainInfoList != null) {
				// The list is cleared and refilled rather than replaced, so later changes to the
				// caller's list do not show here.
				this.trainInfoList.clear();
			} else {
				this.trainInfoList = new ArrayList<TrainInfoForSelectCar>();
			}

			this.trainInfoList.addAll(trainInfoForSelectCarList);

			// The Handler binds to the calling thread's Looper, so rows are built only after this
			// call returns.
			Handler handler = new Handler();
			handler.post(new AddCarViewsRunnable(this));
		}
	}
}
