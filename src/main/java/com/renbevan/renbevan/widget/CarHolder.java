/*
 * Holds the views of one train's car-selection item, found once by id in the inflated layout, and
 * gives them fixed accessibility descriptions.
 */
package com.renbevan.renbevan.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbevan.renbevan.R;

class CarHolder {

	final RsvSelectCarScrollView scrollView;

	/**
	 * Set only in the constructor. Each id must exist in the given layout with the declared view
	 * type, or the cast or a later setContentDescription call fails.
	 */
	TextView trainNameView;
	TextView carView;
	CarInfoHorizontalScrollView carScrollView;
	ImageView arrowLeft;
	ImageView arrowRight;
	Button selectSeatButton;
	SelectedSeatView selectedSeatView;
	TextView selectMessageView;
	TextView selectMessageView2;

	public CarHolder(RsvSelectCarScrollView context, View v) {
		scrollView = context;

		trainNameView = (TextView) v.findViewById(R.id.select_car_txtv_train_name);
		carView = (TextView) v.findViewById(R.id.select_car);
		carScrollView = (CarInfoHorizontalScrollView) v.findViewById(R.id.select_car_horizontal_scroll_view);
		arrowLeft = (ImageView) v.findViewById(R.id.select_car_arrow_left);
		arrowRight = (ImageView) v.findViewById(R.id.select_car_arrow_right);
		selectSeatButton = (Button) v.findViewById(R.id.select_car_btn_select_seat);
		selectedSeatView = (SelectedSeatView) v.findViewById(R.id.select_car_layout_selected_seat);
		selectMessageView = (TextView) v.findViewById(R.id.select_car_txt_select_message);
		selectMessageView2 = (TextView) v.findViewById(R.id.select_car_txt_select_message2);

		// Train name and number are joined with no separator. The other three descriptions are
		// fixed Korean texts, and the first message equals the text clearSelection puts back.
		trainNameView.setContentDescription(scrollView.trainName + scrollView.trainNo);
		carView.setContentDescription("호차지정");
		selectMessageView.setContentDescription("호차를 먼저 선택해주세요.");
		selectMessageView2.setContentDescription("새마을호, 무궁화호 열차는 KTX와 달리 고정된 열차편성이 아닌 관계로 열차연결 작업에 따라 좌석방향이 달라질 수 있음을 유의해 주시기 바랍니다.");
	}
}
