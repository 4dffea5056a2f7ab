/*
 * Holds the single discount-number input of the DCPublicActivity layout, looked up from root once
 * when the object is built.
 */
package com.renbevan.renbevan.view.discount;

import android.app.Activity;
import android.widget.EditText;

import com.renbevan.renbevan.R;

/**
 * UI container for DCPublicActivity.
 */
class DCPublicViews
{
    final DCPublicActivity activity;

    EditText dcNumber;

    public DCPublicViews(DCPublicActivity activity, Activity root)
    {
        this.activity = activity;
        dcNumber = (EditText) root.findViewById(R.id.dc_public_etx_dc_number);
    }
}
