/*
 * A vertical scroll view that builds a seat map. setSeatList splits a flat seat list into
 * fixed-size rows, then a posted Handler callback inflates one row layout per row into
 * seatContainer. The layout for each row depends on the train group code, the car number, the row
 * index and the direction. Each row view is tagged with its SeatRowHolder, and
 * updateSeatSelection, getSelectedSeats and setSeatState walk those tags to reach the SeatViews.
 * The setters for train group, classification, car number and direction must have run by the time
 * the posted callback runs, because createSeatRow reads them then.
 */
package com.renbevan.renbevan.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.constants.KTCode;
import com.renbevan.renbevan.vo.SeatInfoVO;

import java.util.ArrayList;
import java.util.List;

public class RsvSelectSeatScrollView extends ScrollView {

	/**
	 * The single child of this ScrollView. It holds one inflated row view per seatRows entry, in
	 * order, so child index i matches seatRows index i.
	 */
	LinearLayout seatContainer;
	private LayoutInflater inflater;
	/**
	 * Each array holds seatCount seats. It is replaced on every setSeatList call and read later by
	 * the posted row-building callback.
	 */
	List<SeatInfoVO[]> seatRows;

	private boolean upTrain;
	private int scarNumber;
	private String trainGroupCode;
	private String trainClsfCode;

	/**
	 * One listener instance is shared by every SeatView in every row.
	 */
	private OnSeatClickListener seatClickListener = new SeatClickCallback(
			this);

	/**
	 * Gates updateSeatSelection. When canSelect or canDeselect returns true, the change is
	 * refused. It must be set before any selection update, because it is dereferenced without a
	 * null check.
	 */
	SeatSelectionCallback changeCountListener;

	public RsvSelectSeatScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout();
	}

	public RsvSelectSeatScrollView(Context context) {
		super(context);
		initLayout();
	}

	public RsvSelectSeatScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initLayout();
	}

	/**
	 * Only seatCount 3 and 4 pick a layout. For 3, V_TRAIN uses tour_1 for car 2 or rows 0–13 and
	 * tour_2 for the rest (row 15 in car 3 gives tour_2). O_TRAIN car 2 uses tour_2 for rows 0–5.
	 * G_TRAIN car 5 uses the ondol layout. Otherwise upTrain chooses default_3_2 over default_3_1.
	 */
	View createSeatRow(int rowIndex, int seatCount) {
		int resId = 0;
		final SeatInfoVO[] rowSeats = seatRows.get(rowIndex);

		switch (seatCount) {
		case 3:

			resId = R.layout.item_select_seat_list_type_tour_1;

			if (KTCode.TrainGroupType.V_TRAIN.getCode().equals(trainGroupCode)) {

				if (scarNumber == 2 || rowIndex < 14) {
					resId = R.layout.item_select_seat_list_type_tour_1;
				} else {
					resId = R.layout.item_select_seat_list_type_tour_2;
				}

			} else if (KTCode.TrainGroupType.O_TRAIN.getCode().equals(
					trainGroupCode)
					&& scarNumber == 2) {
				if (rowIndex < 6) {
					resId = R.layout.item_select_seat_list_type_tour_2;
				} else {
					resId = R.layout.item_select_seat_list_type_tour_1;
				}

			} else {
				if (KTCode.TrainGroupType.G_TRAIN.getCode().equals(
						trainGroupCode)
						&& scarNumber == 5) {
					resId = R.layout.item_select_seat_list_type_ondol;
				} else if (upTrain) {
					resId = R.layout.item_select_seat_list_type_default_3_2;
				} else {
					resId = R.layout.item_select_seat_list_type_default_3_1;
				}
			}

			break;
		case 4:
			resId = R.layout.item_select_seat_list_type_default_4;
			break;
		}

		// Inflated without a parent. setSeatList's callback appends the returned view to
		// seatContainer.
		View rowView = inflater.inflate(resId, null, false);
		SeatRowHolder rowHolder = new SeatRowHolder(this, rowView);

		switch (seatCount) {
		case 3:
			rowHolder.seatA.setSeatInfo(rowSeats[0]);
			rowHolder.seatB.setSeatInfo(rowSeats[1]);
			rowHolder.seatC.setSeatInfo(rowSeats[2]);
			break;
		case 4:
			// For these classification codes, and for V_TRAIN or O_TRAIN, seats map in array
			// order. Otherwise the first two are swapped, so seatA shows rowSeats[1] and seatB
			// shows rowSeats[0].
			if ("00".equals(trainClsfCode) || "07".equals(trainClsfCode)
					|| "10".equals(trainClsfCode) || "09".equals(trainClsfCode)
					|| "08".equals(trainClsfCode) || "04".equals(trainClsfCode)
					|| KTCode.TrainGroupType.V_TRAIN.getCode().equals(
							trainGroupCode)
					|| KTCode.TrainGroupType.O_TRAIN.getCode().equals(
							trainGroupCode)) {
				rowHolder.seatA.setSeatInfo(rowSeats[0]);
				rowHolder.seatB.setSeatInfo(rowSeats[1]);
				rowHolder.seatC.setSeatInfo(rowSeats[2]);
				rowHolder.seatD.setSeatInfo(rowSeats[3]);
			} else {
				rowHolder.seatA.setSeatInfo(rowSeats[1]);
				rowHolder.seatB.setSeatInfo(rowSeats[0]);
				rowHolder.seatC.setSeatInfo(rowSeats[2]);
				rowHolder.seatD.setSeatInfo(rowSeats[3]);
			}
			// seatD exists only in four-seat rows, so its listener is attached here. Seats A–C are
			// wired below for both row sizes.
			rowHolder.seatD.setOnSeatViewClickListener(seatClickListener);
			break;
		}

		rowHolder.seatA.setOnSeatViewClickListener(seatClickListener);
		rowHolder.seatB.setOnSeatViewClickListener(seatClickListener);
		rowHolder.seatC.setOnSeatViewClickListener(seatClickListener);

		// The tag is the only route the other methods use to get back from a row view to its
		// SeatViews.
		rowView.setTag(rowHolder);

		return rowView;
	}

	/**
	 * Called by every constructor, so inflater and seatContainer exist before setSeatList is used.
	 */
	private void initLayout() {
		inflater = LayoutInflater.from(getContext());
		seatContainer = new LinearLayout(getContext());
		seatContainer.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		seatContainer.setOrientation(LinearLayout.VERTICAL);
		this.addView(seatContainer);
	}

	/**
	 * Scans every seat in every row for an SgrNo equal to dmdSeatNo. For a match, it asks
	 * canSelect (when selecting) or canDeselect (when deselecting). A true answer returns at once,
	 * leaving that seat and all later ones unchanged. Otherwise it sets the model's selected flag
	 * and swaps the background. The scan does not stop at the first match.
	 */
	void updateSeatSelection(String dmdSeatNo, boolean selected) {
		for (int i = 0; i < seatContainer.getChildCount(); i++) {
			View row = seatContainer.getChildAt(i);
			SeatRowHolder seatRowHolder = (SeatRowHolder) row.getTag();
			if (seatRowHolder.seatA.getItem().getSgrNo().equals(dmdSeatNo)) {
				if (selected) {
					if(changeCountListener.canSelect()){
						return;
					}
					seatRowHolder.seatA.getItem().setSelected(selected);
					seatRowHolder.seatA
					.setSeatBackgroundResource(selected);	
				}else{
					if(changeCountListener.canDeselect()){
						return;
					}
					seatRowHolder.seatA.getItem().setSelected(selected);
					seatRowHolder.seatA
					.setSeatBackgroundResource(selected);	
				}
			}
			if (seatRowHolder.seatB.getItem().getSgrNo().equals(dmdSeatNo)) {
				if (selected) {
					if(changeCountListener.canSelect()){
						return;
					}
					seatRowHolder.seatB.getItem().setSelected(selected);
					seatRowHolder.seatB
					.setSeatBackgroundResource(selected);	
				}else{
					if(changeCountListener.canDeselect()){
						return;
					}
					seatRowHolder.seatB.getItem().setSelected(selected);
					seatRowHolder.seatB
					.setSeatBackgroundResource(selected);	
				}
			}
			if (seatRowHolder.seatC.getItem().getSgrNo().equals(dmdSeatNo)) {
				if (selected) {
					if(changeCountListener.canSelect()){
						return;
					}
					seatRowHolder.seatC.getItem().setSelected(selected);
					seatRowHolder.seatC
					.setSeatBackgroundResource(selected);	
				}else{
					if(changeCountListener.canDeselect()){
						return;
					}
					seatRowHolder.seatC.getItem().setSelected(selected);
					seatRowHolder.seatC
					.setSeatBackgroundResource(selected);	
				}
			}
			// seatD is null-checked because three-seat rows have no fourth seat.
			if (seatRowHolder.seatD != null
					&& seatRowHolder.seatD.getItem().getSgrNo()
							.equals(dmdSeatNo)) {
				if (selected) {
					if(changeCountListener.canSelect()){
						return;
					}
					seatRowHolder.seatD.getItem().setSelected(selected);
					seatRowHolder.seatD
					.setSeatBackgroundResource(selected);	
				}else{
					if(changeCountListener.canDeselect()){
						return;
					}
					seatRowHolder.seatD.getItem().setSelected(selected);
					seatRowHolder.seatD
					.setSeatBackgroundResource(selected);	
				}
			}
		}
	}

	// Groups the seats into rows of seatCount; a trailing partial row is not added.
	private void splitIntoRows(List<SeatInfoVO> seats, int seatCount) {
		// Example: 10 seats with seatCount 4 add rows at i = 3 and i = 7, giving 2 rows, and seats
		// 8 and 9 are dropped.
		seatRows = new ArrayList<SeatInfoVO[]>();
		SeatInfoVO[] rowData = new SeatInfoVO[seatCount];
		int index = 0;
		for (int i = 0; i < seats.size(); i++) {

			rowData[index] = seats.get(i);
			rowData[index] = seats.get(i);

			index++;
			if ((i + 1) % seatCount == 0) {
				seatRows.add(rowData);
				rowData = new SeatInfoVO[seatCount];
				index = 0;
			}

		}
	}

	/**
	 * Collects selected seats row by row in A, B, C, D order. The count is checked only after a
	 * whole row, so a row can push the result past requestCount. For example, with requestCount 2
	 * and a first row of 3 selected seats, 3 are returned.
	 */
	public ArrayList<SeatInfoVO> getSelectedSeats(final int requestCount) {
		ArrayList<SeatInfoVO> selectedSeats = new ArrayList<SeatInfoVO>();
		for (int i = 0; i < seatContainer.getChildCount(); i++) {
			View row = seatContainer.getChildAt(i);
			SeatRowHolder seatRowHolder = (SeatRowHolder) row.getTag();
			if (seatRowHolder.seatA.getItem().isSelected()) {
				selectedSeats.add(seatRowHolder.seatA.getItem());
			}
			if (seatRowHolder.seatB.getItem().isSelected()) {
				selectedSeats.add(seatRowHolder.seatB.getItem());
			}
			if (seatRowHolder.seatC.getItem().isSelected()) {
				selectedSeats.add(seatRowHolder.seatC.getItem());
			}
			if (seatRowHolder.seatD != null
					&& seatRowHolder.seatD.getItem().isSelected()) {
				selectedSeats.add(seatRowHolder.seatD.getItem());
			}
			if (selectedSeats.size() == requestCount) {
				break;
			}
		}

		return selectedSeats;
	}

	/**
	 * The row views are built in a runnable posted to a Handler on the calling thread's looper, so
	 * this must be called on a thread with a looper. The new rows are appended to any children
	 * already in seatContainer, and the runnable reads seatRows when it runs, not when posted.
	 */
	public void setSeatList(List<SeatInfoVO> seatList, final int seatCount) {
		this.splitIntoRows(seatList, seatCount);
		new Handler().post(new Runnable() {

			@Override
			public void run() {

				for (int rowIndex = 0; rowIndex < seatRows.size(); rowIndex++) {
					View row = createSeatRow(rowIndex, seatCount);
					seatContainer.addView(row);
				}
			}
		});
	}

	/**
	 * Pushes the same state to every seat. SeatView reacts only to states 1 and 2.
	 */
	public void setSeatState(int state) {
		for (int i = 0; i < seatContainer.getChildCount(); i++) {
			View row = seatContainer.getChildAt(i);
			SeatRowHolder seatRowHolder = (SeatRowHolder) row.getTag();
			seatRowHolder.seatA.updateSeatState(state);
			seatRowHolder.seatB.updateSeatState(state);
			seatRowHolder.seatC.updateSeatState(state);
			if (seatRowHolder.seatD != null) {
				seatRowHolder.seatD.updateSeatState(state);
			}
		}
	}

	public void setIsUpTrain(boolean upTrain) {
		this.upTrain = upTrain;
	}

	public void setOnChangeCountListener(SeatSelectionCallback changeCountListener) {
		this.changeCountListener = changeCountListener;
	}

	/**
	 * Read by createSeatRow when choosing a row layout, so it must be set before the rows are
	 * built.
	 */
	public void setScarNumber(int scarNumber) {
		this.scarNumber = scarNumber;
	}

	public void setTrainClsfCode(String trainClsfCode) {
		this.trainClsfCode = trainClsfCode;
	}
	
	public void setTrainGroupCode(String trainGroupCode) {
		this.trainGroupCode = trainGroupCode;
	}

}
