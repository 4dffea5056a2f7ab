/*
 * Ties the car-selection events of the train at index in trainInfoList to its
 * TrainInfoForSelectCar and CarHolder. It counts and clears chosen seats, and launches seat
 * selection once a car is picked.
 */
package com.renbevan.renbevan.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renbevan.renbevan.application.KTApplication;
import com.renbevan.renbevan.util2.JsonUtil;
import app.util.AppLog;
import com.renbevan.renbevan.view.reservation.RsvSelectSeatActivity;
import com.renbevan.renbevan.vo.TrainInfoForSelectCar;

class CarSelectCallback implements CarSelectionCallback {

	final RsvSelectCarScrollView scrollView;

	private final int index;
	private final CarHolder holder;

	CarSelectCallback(RsvSelectCarScrollView view, int i, CarHolder h) {
		scrollView = view;
		index = i;
		holder = h;
	}

	@Override
	public int getSelectedCount() {
		return scrollView.trainInfoList.get(index).getSelectedSeatInfoListCount();
	}

	@Override
	public void clearSelection() {
		// Clearing the data list and the seat view together keeps getSelectedCount in step with
		// the screen, and puts back the prompt to pick a car.
		scrollView.trainInfoList.get(index).getSelectedSeatInfoList().clear();
		holder.selectedSeatView.clearSeats();
		holder.selectedSeatView.setVisibility(View.GONE);
		holder.selectMessageView.setText("호차를 먼저 선택해주세요.");
		holder.selectMessageView2.setVisibility(View.VISIBLE);
	}

	@Override
	public void onCarSelected() {
		AppLog.debug(index + "");

		TrainInfoForSelectCar trainInfo = scrollView.trainInfoList.get(index);

		// Both indices are stored before serialization so they travel in the JSON extra. The
		// result comes back to the scroll view's Activity under request code 4001.
		trainInfo.setSelectedTrainIndex(index);
		trainInfo.setSelectedCarIndex(scrollView.getSelectedCarIndex(index));

		Intent intent = new Intent(KTApplication.get().getCurrentActivity(), RsvSelectSeatActivity.class);
		intent.putExtra("SELECT_SEAT", JsonUtil.toJson(trainInfo));
		((Activity) scrollView.getContext()).startActivityForResult(intent, 4001);
	}
	
}
