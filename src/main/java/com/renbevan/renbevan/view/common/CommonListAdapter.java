/*
 * Backs a single-choice list of strings, where each row shows its text and a checkbox ticked only
 * for the selected position. The selection is a plain index held in the adapter. Callers change it
 * with setSelectedPosition and must then call notifyDataSetChanged to redraw. Positions double as
 * item ids.
 */
package com.renbevan.renbevan.view.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.renbevan.renbevan.R;

import java.util.ArrayList;

import app.util.StringUtil;

public class CommonListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<?> items;
    private int layoutResId;
    /**
     * Index of the ticked row. A value outside 0 to count-1, such as -1, leaves every row
     * unticked.
     */
    private int selectedPosition;

    public CommonListAdapter(Context context, ArrayList<?> items, int selectedPosition) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.layoutResId = R.layout.item_common_list;
        this.items = items;
        this.selectedPosition = selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Reuses the recycled row when one is given. Inflating with a null parent means layout
            // params from the row XML root are not applied.
            view = this.inflater.inflate(this.layoutResId, null);
        }
        // Items are cast to String, so the list must hold strings. An entry that StringUtil counts
        // as empty skips setText, and a recycled row keeps its earlier text.
        String itemText = (String) getItem(position);
        if (!StringUtil.isEmpty(itemText)) {
            ((TextView) view.findViewById(R.id.item_common_list_txt_menu_name)).setText(itemText);
        }
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.item_common_list_chk);
        // Kept unfocusable so that taps reach the list's item click listener and not the checkbox.
        checkBox.setFocusable(false);
        // Both states are set because a recycled row may still carry an old tick.
        if (this.selectedPosition == position) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        return view;
    }
}
