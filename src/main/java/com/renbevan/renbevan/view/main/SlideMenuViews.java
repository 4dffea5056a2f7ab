/*
 * Holds every view of the slide menu layout that SlideMenuFragment reads or binds, each looked up
 * once by id in the constructor. The fields are package-private and used directly by the fragment.
 * The name, point and coupon views are the ones it changes at runtime, while the buttons only
 * receive click listeners.
 */
package com.renbevan.renbevan.view.main;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.renbevan.renbevan.R;

class SlideMenuViews {
    final SlideMenuFragment fragment;
    /**
     * Shows either the login-required message or the member greeting, and onClick reads it back to
     * decide whether a tap starts login.
     */
    TextView nameText;
    /**
     * Row and text for the Renbevan point, filled in after a successful point inquiry.
     */
    View trainPointLayout;
    TextView trainPointText;
    /**
     * RailPlus point row, shown only after an explicit RailPlus inquiry returns a non-empty point.
     */
    View railPlusPointLayout;
    TextView railPlusPointText;
    /**
     * couponLayout is the clickable coupon entry, while couponCountLayout is the count row whose
     * visibility the fragment toggles.
     */
    View couponLayout;
    View couponCountLayout;
    TextView couponCountText;
    Button confirmTicketButton;
    Button confirmReservationButton;
    Button railPlusInquiryButton;
    ImageButton homeButton;
    ImageButton closeButton;
    Button reservationButton;
    Button discountThemeTicketButton;
    Button regularTicketButton;
    Button tourTrainButton;
    Button packageButton;
    Button tourStoryButton;
    Button basketButton;
    Button settingButton;
    Button noticeButton;
    Button informationOnUseButton;
    Button mobileFaxButton;
    /**
     * Its label is compared against the fragment's login label to choose between login and logout.
     */
    Button loginButton;
    Button callRenbevanButton;

    /**
     * Each cast assumes the layout declares that id with a matching widget type. A different type
     * throws ClassCastException, and a missing id leaves the field null.
     */
    public SlideMenuViews(SlideMenuFragment fragment ,View view) {
        this.fragment = fragment;
        this.nameText = (TextView)view.findViewById(R.id.slide_menu_txtv_name);
        this.trainPointLayout = view.findViewById(R.id.slide_menu_layout_train_point);
        this.trainPointText = (TextView)view.findViewById(R.id.slide_menu_txtv_train_point);
        this.railPlusPointLayout = view.findViewById(R.id.slide_menu_layout_railplus_point);
        this.railPlusPointText = (TextView)view.findViewById(R.id.slide_menu_txtv_railplus_point);
        this.couponLayout = view.findViewById(R.id.slide_menu_layout_coupon);
        this.couponCountLayout = view.findViewById(R.id.slide_menu_layout_coupon_count);
        this.couponCountText = (TextView)view.findViewById(R.id.slide_menu_txtv_coupon_count);
        this.confirmTicketButton = (Button)view.findViewById(R.id.slide_menu_btn_confirm_ticket);
        this.confirmReservationButton = (Button)view.findViewById(R.id.slide_menu_btn_confirm_reservation);
        this.railPlusInquiryButton = (Button)view.findViewById(R.id.slide_menu_btn_railplus_inquiry);
        this.homeButton = (ImageButton)view.findViewById(R.id.slide_menu_imgbtn_home);
        this.closeButton = (ImageButton)view.findViewById(R.id.slide_menu_imgbtn_close);
        this.reservationButton = (Button)view.findViewById(R.id.slide_menu_btn_reservation);
        this.discountThemeTicketButton = (Button)view.findViewById(R.id.slide_menu_btn_discount_theme_ticket);
        this.regularTicketButton = (Button)view.findViewById(R.id.slide_menu_btn_regular_ticket);
        this.tourTrainButton = (Button)view.findViewById(R.id.slide_menu_btn_tour_train);
        this.packageButton = (Button)view.findViewById(R.id.slide_menu_btn_package);
        this.tourStoryButton = (Button)view.findViewById(R.id.slide_menu_btn_tour_story);
        this.basketButton = (Button)view.findViewById(R.id.slide_menu_btn_basket);
        this.settingButton = (Button)view.findViewById(R.id.slide_menu_btn_setting);
        this.noticeButton = (Button)view.findViewById(R.id.slide_menu_btn_notice);
        this.informationOnUseButton = (Button)view.findViewById(R.id.slide_menu_btn_informationOnUse);
        this.mobileFaxButton = (Button)view.findViewById(R.id.slide_menu_btn_mobliefax);
        this.loginButton = (Button)view.findViewById(R.id.slide_menu_btn_login);
        this.callRenbevanButton = (Button)view.findViewById(R.id.slide_menu_btn_call_renbevan);
    }

	
}
