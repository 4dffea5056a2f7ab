/*
 * Looks up the ticket layout's child views by id, once, from the inflated root. Its
 * package-private fields are then read directly by TicketView and TicketSecurityAnimator.
 */
package com.renbevan.renbevan.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbevan.renbevan.R;

class TicketViewHolder {
	
	final TicketView parent;
	
	ImageView ticketTopImage;

	TextView dateText;
	LinearLayout trainInfoLayout;

	LinearLayout seatInfoLayout;
	
	TextView fareText;
	TextView discountText;
	TextView amountText;
	TextView saleTimeText;
	
	TextView retNumText;
	ImageView securityImage;
	TextView bisangText;
	ImageView statusImage;
	
	TextView titleFareText;
	TextView titleDcText;
	TextView titleAmountText;
	

	
	/**
	 * root must be the item_ticket_view hierarchy. A missing id leaves its field null, and a cast
	 * fails if an id belongs to a different view type.
	 */
	TicketViewHolder(TicketView parent,View root){
		this.parent = parent;
		
		ticketTopImage = (ImageView) root
				.findViewById(R.id.item_ticket_img_ticket_top);

		// 출발일
		dateText = (TextView) root
				.findViewById(R.id.item_ticket_txt_date);

		// 기차정보
		trainInfoLayout = (LinearLayout) root
				.findViewById(R.id.item_ticket_layout_traininfo);
		
		// 차량정보
		seatInfoLayout = (LinearLayout) root
				.findViewById(R.id.item_ticket_layout_seatinfo);

		// 금액정보
		fareText = (TextView) root
				.findViewById(R.id.item_ticket_txt_fare);
		discountText = (TextView) root
				.findViewById(R.id.item_ticket_txt_dc);
		amountText = (TextView) root
				.findViewById(R.id.item_ticket_txt_amount);
		saleTimeText = (TextView) root
				.findViewById(R.id.item_ticket_txt_sale_tm);

		retNumText = (TextView) root
				.findViewById(R.id.item_ticket_txt_ret_num);

		// 보안 인식 이미지
		securityImage = (ImageView) root
				.findViewById(R.id.item_ticket_img_security);

		bisangText = (TextView) root
				.findViewById(R.id.item_ticket_txt_bisang);

		statusImage = (ImageView) root
				.findViewById(R.id.item_ticket_img_status);
		
		titleFareText = (TextView) root
				.findViewById(R.id.item_ticket_view_txt_title_fare);
		titleDcText = (TextView) root
				.findViewById(R.id.item_ticket_view_txt_title_dc);
		titleAmountText = (TextView) root
				.findViewById(R.id.item_ticket_view_txt_title_amount);

	}

}
