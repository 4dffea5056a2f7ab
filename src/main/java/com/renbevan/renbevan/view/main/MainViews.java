/*
 * Holds MainActivity's background and top bar views, each looked up once by resource id in the
 * constructor. Lookups go through the second Activity argument, not the stored MainActivity, so
 * that Activity's content view must already be set or every field comes back null.
 */
package com.renbevan.renbevan.view.main;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbevan.renbevan.R;

class MainViews {
    final MainActivity activity;
    ImageView backgroundImage;
    View topLayout;
    FrameLayout menuButton;
    ImageView menuImage;
    LinearLayout logo1Layout;
    LinearLayout logo2Layout;
    LinearLayout logo3Layout;
    FrameLayout cartLayout;
    ImageView cartImage;
    FrameLayout cartCountLayout;
    TextView cartCountText;

    public MainViews(MainActivity activity, Activity activity2) {
        this.activity = activity;

        // Each cast throws ClassCastException if the layout gives that id a different widget type.
        backgroundImage = (ImageView) activity2.findViewById(R.id.main_imgv_background);
        topLayout = activity2.findViewById(R.id.main_top_layout);
        menuButton = (FrameLayout) activity2.findViewById(R.id.main_btn_menu);
        menuImage = (ImageView) activity2.findViewById(R.id.main_top_imgv_menu);
        logo1Layout = (LinearLayout) activity2.findViewById(R.id.main_top_linear_logo1);
        logo2Layout = (LinearLayout) activity2.findViewById(R.id.main_top_linear_logo2);
        logo3Layout = (LinearLayout) activity2.findViewById(R.id.main_top_linear_logo3);
        cartLayout = (FrameLayout) activity2.findViewById(R.id.main_layout_cart);
        cartImage = (ImageView) activity2.findViewById(R.id.main_top_imgv_cart);
        cartCountLayout = (FrameLayout) activity2.findViewById(R.id.main_layout_cart_count);
        cartCountText = (TextView) activity2.findViewById(R.id.main_txt_cart_count);
    }
}
