/*
 * Looks up and holds the views of the DCDelayActivity layout. Code in this package can then reach
 * them through one object instead of calling findViewById again.
 */
package com.renbevan.renbevan.view.discount;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbevan.renbevan.R;

/**
 * UI container for DCDelayActivity.
 */
class DCDelayViews
{
    final DCDelayActivity activity;

    ViewGroup listMain;
    LinearLayout delayList;

    TextView noListText;

    /**
     * The four number inputs are kept as separate fields, and nothing in this class joins their
     * text.
     */
    EditText retNum1;
    EditText retNum2;
    EditText retNum3;
    EditText retNum4;

    /*
     * Constructs UI container.
     */
    public DCDelayViews(DCDelayActivity activity, Activity root)
    {
        // Every lookup runs once here, so root must already have its content view set. Any ID
        // missing from that layout leaves its field null, and a later use of that field fails.
        this.activity = activity;
        listMain = (ViewGroup) root.findViewById(R.id.dc_delay_layout_delay_list_main);
        delayList = (LinearLayout) root.findViewById(R.id.dc_delay_layout_delay_list);
        noListText = (TextView) root.findViewById(R.id.dc_delay_txt_no_list);
        retNum1 = (EditText) root.findViewById(R.id.dc_delay_etx_ret_num1);
        retNum2 = (EditText) root.findViewById(R.id.dc_delay_etx_ret_num2);
        retNum3 = (EditText) root.findViewById(R.id.dc_delay_etx_ret_num3);
        retNum4 = (EditText) root.findViewById(R.id.dc_delay_etx_ret_num4);
    }
}
