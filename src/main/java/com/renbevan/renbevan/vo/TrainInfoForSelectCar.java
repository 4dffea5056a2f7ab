/*
 * Extends TrainInfo with the state gathered while a car is picked for one train: the car list
 * data, seat class, menu id, passenger count text, seat limit, selected indices and chosen seats.
 * Plain getters and setters share these fields. getSeatCntLimitToInt and
 * getSelectedSeatInfoListCount derive numbers from them, and setSelectedSeatInfoList clears the
 * list it replaces.
 */
package com.renbevan.renbevan.vo;

import app.util.StringUtil;

import com.renbevan.renbevan.dao.reservation.ReservationCarListDao;
import com.renbevan.renbevan.domain.reservation.TrainInfo;

import java.util.List;

public class TrainInfoForSelectCar extends TrainInfo {
	/**
	 * Null until setCarInfoDomain runs; isCarInfoDomainEmpty tests exactly that.
	 */
	private ReservationCarListDao.CarInfoDomain mCarInfoDomain;
	private String mSeatClass;
	private String menuId;
	private String mSeatCntLimit; // 좌석 인원 제한
	private String mTxtTotPsgCnt; // 선택한 승객 총수
	/**
	 * Both index fields start at 0 as Java ints, so before a setter runs they read as the first
	 * car and the first train.
	 */
	private int mSelectedCarIndex; // 선택된 차량 index
	private int mSelectedTrainIndex; // 선택된 열차 index
	private List<SeatInfoVO> mSelectedSeatInfoList;

	public ReservationCarListDao.CarInfoDomain getCarInfoDomain() {
		return mCarInfoDomain;
	}

	public String getMenuId() {
		return menuId;
	}

	public String getSeatClass() {
		return this.mSeatClass;
	}

	public String getSeatCntLimit() {
		return this.mSeatCntLimit;
	}

	/**
	 * 0 is the default handed to StringUtil.toIntOrDefault for the stored limit string.
	 */
	public int getSeatCntLimitToInt() {
		return StringUtil
				.toIntOrDefault(this.mSeatCntLimit, 0);
	}

	public int getSelectedCarIndex() {
		return this.mSelectedCarIndex;
	}

	public List<SeatInfoVO> getSelectedSeatInfoList() {
		return mSelectedSeatInfoList;
	}

	public int getSelectedSeatInfoListCount() {
		// A null list counts as 0, so callers need no null check; before any seat is chosen this
		// returns 0.
		return mSelectedSeatInfoList == null ? 0 : mSelectedSeatInfoList.size();
	}

	public int getSelectedTrainIndex() {
		return this.mSelectedTrainIndex;
	}

	public String getTxtTotPsgCnt() {
		return mTxtTotPsgCnt;
	}

	public boolean isCarInfoDomainEmpty() {
		return mCarInfoDomain == null;
	}

	public void setCarInfoDomain(
			ReservationCarListDao.CarInfoDomain carInfoDomain) {
		mCarInfoDomain = carInfoDomain;
	}

	public void setMenuId(String menuId) {
		this.menuId = menuId;
	}

	public void setSeatClass(String seatClass) {
		this.mSeatClass = seatClass;
	}

	public void setSeatCntLimit(String seatCntLimit) {
		this.mSeatCntLimit = seatCntLimit;
	}

	public void setSelectedCarIndex(int selectedCarIndex) {
		this.mSelectedCarIndex = selectedCarIndex;
	}

	/**
	 * The old list is cleared before it is replaced, so anyone still holding it sees it empty.
	 * Passing the list that is already set keeps it as it is.
	 */
	public void setSelectedSeatInfoList(List<SeatInfoVO> selectedSeatInfoList) {
		// Passing null after a list was set clears that old list and leaves the field null, so
		// getSelectedSeatInfoListCount then returns 0.
		if (this.mSelectedSeatInfoList != null && this.mSelectedSeatInfoList != selectedSeatInfoList)
			this.mSelectedSeatInfoList.clear();
		this.mSelectedSeatInfoList = selectedSeatInfoList;
	}

	public void setSelectedTrainIndex(int selectedTrainIndex) {
		this.mSelectedTrainIndex = selectedTrainIndex;
	}

	public void setTxtTotPsgCnt(String txtTotPsgCnt) {
		this.mTxtTotPsgCnt = txtTotPsgCnt;
	}
}
