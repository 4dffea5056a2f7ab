/*
 * Looks up the main screen's widgets once from an inflated layout and keeps them in
 * package-visible fields. These are six menu buttons, the notice row and its text, and the banner
 * pager with its page indicator.
 */
package com.renbevan.renbevan.view.main;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.widget.PagerIndicatorView;

class MainViewHolder {
	final MainFragment owner;

	/* Buttons */
	Button reservationButton;
	Button confirmTicketButton;
	Button themeButton;
	Button commPassButton;
	Button tourTrainButton;
	Button tourPackageButton;

	/* Notice */
	ViewGroup noticeLayout;
	TextView noticeText;

	ViewPager bannerPager;
	PagerIndicatorView indicatorView;

	/**
	 * Each field is found by id in the given view. The casts assume the layout defines each id
	 * with a matching widget type, and an id missing from the layout leaves its field null.
	 */
	public MainViewHolder(MainFragment owner, View view) {
		this.owner = owner;
		/* Buttons */
		reservationButton = (Button)view.findViewById(R.id.main_buttons_btn_reservation);
		confirmTicketButton = (Button)view.findViewById(R.id.main_buttons_btn_confirm_ticket);
		themeButton = (Button)view.findViewById(R.id.main_buttons_btn_theme);
		commPassButton = (Button)view.findViewById(R.id.main_buttons_btn_comm_pass);
		tourTrainButton = (Button)view.findViewById(R.id.main_buttons_btn_tour_train);
		tourPackageButton = (Button)view.findViewById(R.id.main_buttons_btn_tour_package);

		/* Notice */
		noticeLayout = (LinearLayout)view.findViewById(R.id.main_linear_notice);
		noticeText = (TextView)view.findViewById(R.id.main_txtv_notice);
		
		bannerPager = (ViewPager)view.findViewById(R.id.main_product_banner_pager);
		indicatorView =  (PagerIndicatorView)view.findViewById(R.id.main_product_view_indicator);
	}
}
