/*
 * Draws a train's times as a centered block built wholly in code. When both transfer times are
 * given, a RelativeLayout puts the first arrival over the second departure in a center column. The
 * first departure and an arrow sit to its left at the top, and an arrow and the second arrival sit
 * to its right at the bottom, giving a stepped two-leg display. If either transfer time is null,
 * one row of departure, arrow and arrival is drawn. Each time goes through
 * DateUtil.formatTimeHourMinute and is drawn 19sp, bold, in the loaded font and #424242.
 */
package com.renbevan.renbevan.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.util2.DateUtil;
import com.renbevan.renbevan.util2.FontUtil;
import com.renbevan.renbevan.util2.IdGenerator;

public class TrainTimeView extends LinearLayout {

	/** 출발 시각 */
	private String dptTime;

	/** 도착 시각 */
	private String arvTime;

	/** 경유열차의 출발 시 정보 */
	private String transferDptTime;

	/** 경유열차의 도착 시 정보 */
	private String transferArvTime;

	/**
	 * dpt and arv are always drawn, while dpt2 and arv2 pick the transfer layout only when both
	 * are non-null. The context must be an Activity, since initView casts it to read arrow
	 * margins.
	 */
	public TrainTimeView(Context context, String dpt, String arv, String dpt2, String arv2) {
		super(context);

		// In a layout editor preview nothing is stored or built, so the view stays empty.
		if(isInEditMode()) return;

		this.dptTime = dpt;
		this.arvTime = arv;
		this.transferDptTime = dpt2;
		this.transferArvTime = arv2;

		initView(context);
	}

	/**
	 * The constructor calls this after the four times are stored. It only adds children, so
	 * calling it again would append a second block.
	 */
	public void initView(Context context) {
		setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER);

		// 경유열차
		if (transferDptTime != null && transferArvTime != null) {
			// Reached only when both transfer times are non-null. A single null falls through to
			// the direct row, and the other transfer value is ignored.
			RelativeLayout rlayoutStation = new RelativeLayout(getContext());
			rlayoutStation.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));

			LinearLayout rlayoutStationRight = new LinearLayout(getContext());
			// The side blocks place themselves with LEFT_OF and RIGHT_OF rules that refer to this
			// column by id. So it needs a generated id, set before those getId calls.
			rlayoutStationRight.setId(IdGenerator.nextId());
			RelativeLayout.LayoutParams rightParam = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// Despite its name, rlayoutStationRight is the center column at the horizontal middle,
			// and the two side blocks hang off its edges.
			rightParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
			rlayoutStationRight.setLayoutParams(rightParam);
			rlayoutStationRight.setOrientation(VERTICAL);
			rlayoutStationRight.setGravity(Gravity.CENTER_HORIZONTAL);

			// 도착 시각
			TextView txtArv1 = new TextView(getContext());
			if (txtArv1 != null) {
				txtArv1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
				txtArv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
				txtArv1.setTypeface(FontUtil.loadTypeface(getContext()), Typeface.BOLD);
				txtArv1.setTextColor(Color.parseColor("#424242"));
				txtArv1.setText(DateUtil.formatTimeHourMinute(arvTime));
			}

			// 경유열차 출발 시각
			TextView txtDpt2 = new TextView(getContext());
			if (txtDpt2 != null) {
				txtDpt2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
				txtDpt2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
				txtDpt2.setTypeface(FontUtil.loadTypeface(getContext()), Typeface.BOLD);
				txtDpt2.setTextColor(Color.parseColor("#424242"));
				txtDpt2.setText(DateUtil.formatTimeHourMinute(transferDptTime));
			}

			// 가운데 시각 넣기
			rlayoutStationRight.addView(txtArv1);
			// Arrival then departure stacks them top to bottom in the vertical center column.
			rlayoutStationRight.addView(txtDpt2);

			LinearLayout rlayoutStationLeft = new LinearLayout(getContext());
			RelativeLayout.LayoutParams leftParam = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// Aligned to the top, this row lines up with the center column's first line, the first
			// leg's arrival.
			leftParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			leftParam.addRule(RelativeLayout.LEFT_OF, rlayoutStationRight.getId());
			rlayoutStationLeft.setLayoutParams(leftParam);
			rlayoutStationLeft.setOrientation(HORIZONTAL);
			// Right gravity pushes the departure and arrow against the center column.
			rlayoutStationLeft.setGravity(Gravity.RIGHT);

			// 출발 시각
			TextView txtDpt1 = new TextView(getContext());
			if (txtDpt1 != null) {
				txtDpt1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
				txtDpt1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
				txtDpt1.setTypeface(FontUtil.loadTypeface(getContext()), Typeface.BOLD);
				txtDpt1.setTextColor(Color.parseColor("#424242"));
				txtDpt1.setText(DateUtil.formatTimeHourMinute(dptTime));
			}

			// 출발역 화살표
			ImageView arrDpt = new ImageView(getContext());
			if (arrDpt != null) {
				// LayoutParams here is LinearLayout.LayoutParams inherited by this class, which
				// fits the horizontal LinearLayout parent, so its gravity applies.
				LayoutParams para = new LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				// getDimension returns pixels as a float. The int cast truncates it, and the same
				// margin goes on both sides of the arrow.
				para.setMargins(
				(int) ((Activity) context).getResources().getDimension(R.dimen.ticket_train_time_transfer_arrow_margin),
						0,
						(int) ((Activity) context).getResources().getDimension(R.dimen.ticket_train_time_transfer_arrow_margin),
						0);
				para.gravity = Gravity.CENTER_VERTICAL;
				arrDpt.setLayoutParams(para);
				arrDpt.setImageResource(R.drawable.c_time_arrow_1);
			}

			// 출발 시각 넣기
			rlayoutStationLeft.addView(txtDpt1);
			// Departure before arrow puts the arrow between it and the center column.
			rlayoutStationLeft.addView(arrDpt);

			LinearLayout rlayoutStationbottom = new LinearLayout(getContext());
			RelativeLayout.LayoutParams bottomParam = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			bottomParam.addRule(RelativeLayout.RIGHT_OF, rlayoutStationRight.getId());
			// Right of the center column and aligned to the bottom, this row lines up with the
			// column's second line, the second leg's departure.
			bottomParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			rlayoutStationbottom.setLayoutParams(bottomParam);
			rlayoutStationbottom.setOrientation(HORIZONTAL);
			rlayoutStationbottom.setGravity(Gravity.LEFT);

			// 도착역 화살표
			ImageView arrArv = new ImageView(getContext());
			if (arrArv != null) {
				LayoutParams para = new LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				para.setMargins(
				(int) ((Activity) context).getResources().getDimension(R.dimen.ticket_train_time_transfer_arrow_margin),
						0,
						(int) ((Activity) context).getResources().getDimension(R.dimen.ticket_train_time_transfer_arrow_margin),
						0);
				para.gravity = Gravity.CENTER_VERTICAL;
				arrArv.setLayoutParams(para);
				arrArv.setImageResource(R.drawable.c_time_arrow_2);
			}

			// 경유열차 도착 시각
			TextView txtArv2 = new TextView(getContext());
			if (txtArv2 != null) {
				txtArv2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
				txtArv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
				txtArv2.setTypeface(FontUtil.loadTypeface(getContext()), Typeface.BOLD);
				txtArv2.setTextColor(Color.parseColor("#424242"));
				txtArv2.setText(DateUtil.formatTimeHourMinute(transferArvTime));
			}

			// 도착역 화살표 넣기
			rlayoutStationbottom.addView(arrArv);
			// Arrow first, then the second arrival, so the arrow sits between the center column
			// and that time.
			rlayoutStationbottom.addView(txtArv2);

			// Placement comes from the RelativeLayout rules, not from the order the three blocks
			// are added.
			rlayoutStation.addView(rlayoutStationRight);
			rlayoutStation.addView(rlayoutStationLeft);
			rlayoutStation.addView(rlayoutStationbottom);
			this.addView(rlayoutStation);
		} else {
			// 직통열차
			LinearLayout timeLayout = new LinearLayout(getContext());
			// Direct layout: one horizontal, centered row.
			timeLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			timeLayout.setOrientation(LinearLayout.HORIZONTAL);
			timeLayout.setGravity(Gravity.CENTER);

			// 출발 시각
			TextView dpt = new TextView(getContext());
			if (dpt != null) {
				dpt.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
				dpt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
				dpt.setTypeface(FontUtil.loadTypeface(getContext()), Typeface.BOLD);
				dpt.setTextColor(Color.parseColor("#424242"));
				dpt.setText(DateUtil.formatTimeHourMinute(dptTime));
			}

			// 출발역 화살표
			ImageView arr = new ImageView(getContext());
			if (arr != null) {
				LayoutParams para = new LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				// The direct arrow uses its own margin dimension, again truncated to int and
				// applied left and right.
				para.setMargins(
				(int) ((Activity) context).getResources().getDimension(R.dimen.ticket_train_time_direct_arrow_margin), 0,
						(int) ((Activity) context).getResources().getDimension(R.dimen.ticket_train_time_direct_arrow_margin), 0);
				para.gravity = Gravity.CENTER;
				arr.setLayoutParams(para);
				arr.setImageResource(R.drawable.c_time_arrow);
			}

			// 도착 시각
			TextView arv = new TextView(getContext());
			if (arv != null) {
				arv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
				arv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
				arv.setTypeface(FontUtil.loadTypeface(getContext()), Typeface.BOLD);
				arv.setTextColor(Color.parseColor("#424242"));
				arv.setText(DateUtil.formatTimeHourMinute(arvTime));
			}

			// Add order fixes the left-to-right order: departure, arrow, arrival.
			timeLayout.addView(dpt);
			timeLayout.addView(arr);
			timeLayout.addView(arv);

			this.addView(timeLayout);
		}
	}
}
