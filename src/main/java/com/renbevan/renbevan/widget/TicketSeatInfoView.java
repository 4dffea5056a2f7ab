/*
 * Renders one ticket's seats as a vertical stack, inflating one item row per seat info entry. Each
 * row gets train, car, class, seat, direction, passenger and discount fields. Train name, number,
 * room class and group code come from the shared TicketInfo and repeat on every row, while car,
 * seat, passenger and discount details come from each seat entry. A value that is empty in the
 * data leaves its field as inflated, except the direction, which is cleared when a seat group name
 * is shown.
 */
package com.renbevan.renbevan.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.constants.KTCode;
import com.renbevan.renbevan.util2.FontUtil;
import com.renbevan.renbevan.vo.TicketInfo;
import com.renbevan.renbevan.vo.TicketInfo.TicketSeatInfo;

import app.util.StringUtil;

import java.util.List;

public class TicketSeatInfoView extends LinearLayout {

	private TicketInfo ticketInfo;
	private boolean isTrainNumberHidden;
	private int trainIndex;

	/**
	 * In the layout editor this returns before the fields are stored and before any rows are
	 * built.
	 */
	public TicketSeatInfoView(Context context,boolean isTrainNumberHidden,int trainIndex,TicketInfo ticketInfo) {
		super(context);

		if (isInEditMode()) {
			return;
		}

		this.isTrainNumberHidden = isTrainNumberHidden;
		this.trainIndex = trainIndex;
		this.ticketInfo = ticketInfo;
		buildSeatViews(context);
	}

	public void buildSeatViews(Context context) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0.f);
		setLayoutParams(layoutParams);
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER_VERTICAL);

		// 좌석 정보
		List<TicketSeatInfo> seatInfoList = ticketInfo.getTkSeatInfoList();


		// An empty seat list adds no rows, leaving the view with no children.
		for (int i = 0; i < seatInfoList.size(); i++) {			

			// The context must be an Activity, or the cast throws ClassCastException. Inflating
			// with a null parent means the row's root layout attributes are not applied, and
			// addView later gives the row default parameters.
			View seatInfoLayout = ((Activity) context).getLayoutInflater().inflate(
					R.layout.item_ticket_view_seatinfo, null);

			ImageView seatinfo_img_itinerary_number = (ImageView) seatInfoLayout
					.findViewById(R.id.seatinfo_img_itinerary_number);
			TextView seatinfo_txt_train_name = (TextView) seatInfoLayout
					.findViewById(R.id.seatinfo_txt_train_name);

			TextView seatinfo_txt_carbin_number = (TextView) seatInfoLayout
					.findViewById(R.id.seatinfo_txt_carbin_number);

			TextView seatinfo_txt_room_class = (TextView) seatInfoLayout
					.findViewById(R.id.seatinfo_txt_room_class);

			TextView seatinfo_txt_seat_number = (TextView) seatInfoLayout
					.findViewById(R.id.seatinfo_txt_seat_number);
			TextView seatinfo_txt_seat_direction = (TextView) seatInfoLayout
					.findViewById(R.id.seatinfo_txt_seat_direction);

			TextView seatinfo_txt_passenger_type = (TextView) seatInfoLayout
					.findViewById(R.id.seatinfo_txt_passenger_type);
			TextView seatinfo_txt_discount_type = (TextView) seatInfoLayout
					.findViewById(R.id.seatinfo_txt_discount_type);

			TicketSeatInfo seatInfo = seatInfoList.get(i);

			/*열차번호*/
			if(!isTrainNumberHidden){
				// When the number is shown, index 0 gets the first-train badge and every other
				// index gets the second-train badge; when it is hidden, the image keeps the
				// layout's default.
				if(trainIndex ==0 ){
					seatinfo_img_itinerary_number.setImageResource(R.drawable.c_train_number1);			
				}else{
					seatinfo_img_itinerary_number.setImageResource(R.drawable.c_train_number2);
				}
			}


			/*열차명*/
			String trainName = ticketInfo.getH_trn_clsf_nm(); // 열차명
			String trnNo =ticketInfo.getH_trn_no(); //열차번호

			StringBuilder strSb = new StringBuilder("");
			// Name and number go on two lines, so name N with number 101 gives "N\n101"; if either
			// is empty, the field is left unset.
			if(!StringUtil.isEmpty(trainName) && !StringUtil.isEmpty(trnNo)) {
				strSb.append(trainName).append("\n").append(trnNo);				
				seatinfo_txt_train_name.setText(strSb);
				seatinfo_txt_train_name.setTypeface(FontUtil
						.loadTypeface(getContext()), Typeface.BOLD);

			}	

			String srcarNo = seatInfo.getH_srcar_no();// 객차번호
			if(!StringUtil.isEmpty(srcarNo)) {
				// The car suffix is appended, so car "3" becomes "3호차".
				seatinfo_txt_carbin_number.setText(srcarNo + "호차");
				seatinfo_txt_carbin_number.setTypeface(FontUtil
						.loadTypeface(getContext()), Typeface.BOLD);

			}


			String roomType = ticketInfo.getH_psrm_cl_nm(); //객실종류
			String trnGpCd = ticketInfo.getH_trn_gp_cd(); //열차그룹코드

			// The room class appears in parentheses only when the group code is present and is not
			// a tour-train code; an empty group code also suppresses it.
			if(!StringUtil.isEmpty(trnGpCd) && !KTCode.TourTrainType.isTourTrain(trnGpCd)) {

				if(!StringUtil.isEmpty(roomType)) {
					seatinfo_txt_room_class.setText("("+ roomType+")");
					seatinfo_txt_room_class.setTypeface(FontUtil
							.loadTypeface(getContext()), Typeface.BOLD);
				}
			}



			/*좌석번호*/
			String seatNoSgrNo = seatInfo.getH_sgr_nm();

			/*좌석*/
			if(StringUtil.isEmpty(seatNoSgrNo)){

				// With no seat group name, the seat number is shown at 17sp, followed by a
				// direction label.
				String seatNo = seatInfo.getH_seat_no();				
				if(!StringUtil.isEmpty(seatNo)) {
					seatinfo_txt_seat_number.setText(seatNo);
					seatinfo_txt_seat_number.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
					seatinfo_txt_seat_number.setTypeface(FontUtil
							.loadTypeface(getContext()), Typeface.BOLD);
				}

				String attr_4 = seatInfo.getH_seat_att_cd_4();
				// Attribute code 4 values "018" and "032" take fixed labels in place of the
				// direction; any other value falls back to attribute code 2, mapped through the
				// KTCode direction lookup and wrapped in parentheses.
				if(attr_4 != null && "018".equals(attr_4)) {
					seatinfo_txt_seat_direction.setText("(2층석)");
				} else if(attr_4 != null && "032".equals(attr_4)) {
					seatinfo_txt_seat_direction.setText("(자전거)");
				} else {

					String seatDirection = seatInfo.getH_seat_att_cd_2();			
					if(!StringUtil.isEmpty(seatDirection)) {
						seatinfo_txt_seat_direction.setText("("+KTCode.SeatType.Direction.getSeatDirection(seatDirection)+")");
					}
				}	


			}else{
				// A seat group name replaces the seat number at a smaller 12sp and clears the
				// direction text.
				seatinfo_txt_seat_number.setText(seatNoSgrNo);
				seatinfo_txt_seat_number.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);			
				seatinfo_txt_seat_direction.setText("");
			}

			// Applied after both branches, so the seat and direction fields are bold in every
			// case, including the direction label and the group-name branch, which set no typeface
			// of their own.
			seatinfo_txt_seat_number.setTypeface(FontUtil
					.loadTypeface(getContext()), Typeface.BOLD);

			seatinfo_txt_seat_direction.setTypeface(FontUtil
					.loadTypeface(getContext()), Typeface.BOLD);

			String passType = seatInfo.getH_psg_tp_nm(); // 승객유형명
			if(!StringUtil.isEmpty(passType)) {
				seatinfo_txt_passenger_type.setText(passType);
				seatinfo_txt_passenger_type.setTypeface(FontUtil
						.loadTypeface(getContext()), Typeface.BOLD);
			}


			String discountType = seatInfo.getH_dcnt_knd_nm(); // 할인구분명
			if(!StringUtil.isEmpty(discountType)) {
				seatinfo_txt_discount_type.setText(discountType);       			
				seatinfo_txt_discount_type.setTypeface(FontUtil
						.loadTypeface(getContext()), Typeface.BOLD);
			}

			// Rows are appended in list order, so the on-screen order follows the seat list.
			addView(seatInfoLayout);

		}



	}

}
