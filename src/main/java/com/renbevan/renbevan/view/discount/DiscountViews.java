/*
 * Holds the views of the DiscountActivity layout. These are nine frame layouts, each with a
 * matching text view for one passenger slot, plus the discount radio group, a passenger count text
 * and the apply control. All are looked up from root once in the constructor, so it must run after
 * the layout is set on root. Any ID not in that layout leaves its field null.
 */
package com.renbevan.renbevan.view.discount;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renbevan.renbevan.R;

/**
 * UI container class for DiscountActivity.
 */
class DiscountViews
{
    final DiscountActivity activity;

    /**
     * These nine layouts line up with PersonClickListener, which maps discount_layout_person1 to 9
     * onto selected indices 0 to 8. Adding a slot needs a field here, a lookup in the constructor
     * and a case there.
     */
    FrameLayout person1Layout;
    FrameLayout person2Layout;
    FrameLayout person3Layout;
    FrameLayout person4Layout;
    FrameLayout person5Layout;
    FrameLayout person6Layout;
    FrameLayout person7Layout;
    FrameLayout person8Layout;
    FrameLayout person9Layout;

    /**
     * Each personNText belongs to the slot of personNLayout, matched only by the shared number in
     * their resource IDs.
     */
    TextView person1Text;
    TextView person2Text;
    TextView person3Text;
    TextView person4Text;
    TextView person5Text;
    TextView person6Text;
    TextView person7Text;
    TextView person8Text;
    TextView person9Text;

    RadioGroup radioGroup;
    TextView passengerCount;

    /* 할인 적용 */
    TextView applyButton;

    /*
     * Constructs UI container class.
     */
    public DiscountViews(DiscountActivity activity, Activity root)
    {
        this.activity = activity;

        radioGroup = (RadioGroup) root.findViewById(R.id.discount_radio_group);

        person1Layout = (FrameLayout) root.findViewById(R.id.discount_layout_person1);
        person2Layout = (FrameLayout) root.findViewById(R.id.discount_layout_person2);
        person3Layout = (FrameLayout) root.findViewById(R.id.discount_layout_person3);
        person4Layout = (FrameLayout) root.findViewById(R.id.discount_layout_person4);
        person5Layout = (FrameLayout) root.findViewById(R.id.discount_layout_person5);
        person6Layout = (FrameLayout) root.findViewById(R.id.discount_layout_person6);
        person7Layout = (FrameLayout) root.findViewById(R.id.discount_layout_person7);
        person8Layout = (FrameLayout) root.findViewById(R.id.discount_layout_person8);
        person9Layout = (FrameLayout) root.findViewById(R.id.discount_layout_person9);

        person1Text = (TextView) root.findViewById(R.id.discount_txt_person1);
        person2Text = (TextView) root.findViewById(R.id.discount_txt_person2);
        person3Text = (TextView) root.findViewById(R.id.discount_txt_person3);
        person4Text = (TextView) root.findViewById(R.id.discount_txt_person4);
        person5Text = (TextView) root.findViewById(R.id.discount_txt_person5);
        person6Text = (TextView) root.findViewById(R.id.discount_txt_person6);
        person7Text = (TextView) root.findViewById(R.id.discount_txt_person7);
        person8Text = (TextView) root.findViewById(R.id.discount_txt_person8);
        person9Text = (TextView) root.findViewById(R.id.discount_txt_person9);

        passengerCount = (TextView) root.findViewById(R.id.discount_dc_passenger);
        // The apply control is cast to TextView, so its layout element must be a TextView or a
        // subclass, or this cast throws ClassCastException.
        applyButton = (TextView) root.findViewById(R.id.discount_dc_apply);
    }
}
