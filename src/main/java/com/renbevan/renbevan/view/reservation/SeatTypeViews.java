/*
 * Looks up the seat-type screen's views once and keeps them in package-visible fields. The
 * constructor resolves each id through the Activity passed as view, which is separate from the
 * stored SeatTypeActivity. Check boxes come in four groups, direction, option, special type and
 * location, and each check box has a matching layout container with the same suffix.
 */
package com.renbevan.renbevan.view.reservation;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.renbevan.renbevan.R;

class SeatTypeViews {
    final SeatTypeActivity activity;

    /**
     * Containers for the special-room menu, its images and its names, looked up separately from
     * the special-type check boxes.
     */
    ViewGroup menuSpecial;
    LinearLayout imgSpecial, nameSpecial;

    /**
     * Three direction boxes; if handed to SeatTypeSelector.setCheckBoxes in this order, their
     * positions select Direction constants by index.
     */
    CheckBox directionDefault, directionRight, directionReverse;
    /**
     * Seven option boxes, declared in the same order as their matching layouts.
     */
    CheckBox optionDefault, optionKids, optionNotebook, optionWheelchair, optionAutoWheelchair, option2Floor, optionBike;
    /**
     * Four special-type boxes; if passed to SeatTypeSelector, getSelectedSpecialRoom matches them
     * by tag rather than by position.
     */
    CheckBox specialType1, specialType2, specialType3, specialType4;
    /**
     * Four location boxes, ordered default, one person, window, inner.
     */
    CheckBox locationDefault, locationOnePerson, locationWindow, locationInner;

    /**
     * Layout containers parallel to the check box groups above, one per box.
     */
    ViewGroup layoutDirectionDefault, layoutDirectionRight, layoutDirectionReverse;
    ViewGroup layoutOptionDefault, layoutOptionKids, layoutOptionNotebook, layoutOptionWheelchair, layoutOptionAutoWheelchair, layoutOption2Floor, layoutOptionBike;
    ViewGroup layoutSpecialType1, layoutSpecialType2, layoutSpecialType3, layoutSpecialType4;
    ViewGroup layoutLocationDefault, layoutLocationOnePerson, layoutLocationWindow, layoutLocationInner;

    /**
     * findViewById returns null for an id missing from the current layout, so the content view
     * must already be set on view; a missing id leaves its field null instead of failing here, and
     * a cast fails only when an id names a view of another type.
     */
    public SeatTypeViews(SeatTypeActivity activity, Activity view) {
        this.activity = activity;
        // The special containers are cast to ViewGroup and LinearLayout, so the layout must
        // declare them as those classes or subclasses.
        menuSpecial = (ViewGroup)view.findViewById(R.id.seat_type_layout_menu_special);
        imgSpecial = (LinearLayout)view.findViewById(R.id.seat_type_layout_img_special);
        nameSpecial = (LinearLayout)view.findViewById(R.id.seat_type_layout_name_special);

        directionDefault = (CheckBox)view.findViewById(R.id.seat_type_checkbox_direction_default);
        directionRight = (CheckBox)view.findViewById(R.id.seat_type_checkbox_direction_right);
        directionReverse = (CheckBox)view.findViewById(R.id.seat_type_checkbox_direction_reverse);

        optionDefault = (CheckBox)view.findViewById(R.id.seat_type_checkbox_option_default);
        optionKids = (CheckBox)view.findViewById(R.id.seat_type_checkbox_option_kids);
        optionNotebook = (CheckBox)view.findViewById(R.id.seat_type_checkbox_option_notebook);
        optionWheelchair = (CheckBox)view.findViewById(R.id.seat_type_checkbox_option_wheelchair);
        optionAutoWheelchair = (CheckBox)view.findViewById(R.id.seat_type_checkbox_option_autowheelchair);
        option2Floor = (CheckBox)view.findViewById(R.id.seat_type_checkbox_option_2floor);
        optionBike = (CheckBox)view.findViewById(R.id.seat_type_checkbox_option_bike);

        specialType1 = (CheckBox)view.findViewById(R.id.seat_type_checkbox_special_type1);
        specialType2 = (CheckBox)view.findViewById(R.id.seat_type_checkbox_special_type2);
        specialType3 = (CheckBox)view.findViewById(R.id.seat_type_checkbox_special_type3);
        specialType4 = (CheckBox)view.findViewById(R.id.seat_type_checkbox_special_type4);

        locationDefault = (CheckBox)view.findViewById(R.id.seat_type_checkbox_location_default);
        locationOnePerson = (CheckBox)view.findViewById(R.id.seat_type_checkbox_location_oneperson);
        locationWindow = (CheckBox)view.findViewById(R.id.seat_type_checkbox_location_window);
        locationInner = (CheckBox)view.findViewById(R.id.seat_type_checkbox_location_inner);

        // Each layout is cast to ViewGroup, so any container class in the layout file fits.
        layoutDirectionDefault = (ViewGroup)view.findViewById(R.id.seat_type_layout_direction_default);
        layoutDirectionRight = (ViewGroup)view.findViewById(R.id.seat_type_layout_direction_right);
        layoutDirectionReverse = (ViewGroup)view.findViewById(R.id.seat_type_layout_direction_reverse);

        layoutOptionDefault = (ViewGroup)view.findViewById(R.id.seat_type_layout_option_default);
        layoutOptionKids = (ViewGroup)view.findViewById(R.id.seat_type_layout_option_kids);
        layoutOptionNotebook = (ViewGroup)view.findViewById(R.id.seat_type_layout_option_notebook);
        layoutOptionWheelchair = (ViewGroup)view.findViewById(R.id.seat_type_layout_option_wheelchair);
        layoutOptionAutoWheelchair = (ViewGroup)view.findViewById(R.id.seat_type_layout_option_autowheelchair);
        layoutOption2Floor = (ViewGroup)view.findViewById(R.id.seat_type_layout_option_2floor);
        layoutOptionBike = (ViewGroup)view.findViewById(R.id.seat_type_layout_option_bike);

        layoutSpecialType1 = (ViewGroup)view.findViewById(R.id.seat_type_layout_special_type1);
        layoutSpecialType2 = (ViewGroup)view.findViewById(R.id.seat_type_layout_special_type2);
        layoutSpecialType3 = (ViewGroup)view.findViewById(R.id.seat_type_layout_special_type3);
        layoutSpecialType4 = (ViewGroup)view.findViewById(R.id.seat_type_layout_special_type4);

        layoutLocationDefault = (ViewGroup)view.findViewById(R.id.seat_type_layout_location_default);
        layoutLocationOnePerson = (ViewGroup)view.findViewById(R.id.seat_type_layout_location_oneperson);
        layoutLocationWindow = (ViewGroup)view.findViewById(R.id.seat_type_layout_location_window);
        layoutLocationInner = (ViewGroup)view.findViewById(R.id.seat_type_layout_location_inner);
    }
}
