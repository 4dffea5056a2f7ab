/*
 * Backs a single-choice list of enum constants that implement Named. Each row shows getName() and
 * a checkbox ticked only for the selected constant. Selection is compared by reference, which for
 * enum constants is equality. Callers change it with setSelectedItem and then call
 * notifyDataSetChanged.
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

public class EnumListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<?> items;
    private int layoutResId;
    /**
     * May be null, in which case no row is ticked.
     */
    private Enum<? extends Named> selectedItem;

    public EnumListAdapter(Context context, int layoutResId, ArrayList<?> items, Enum<? extends Named> selectedItem) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.layoutResId = layoutResId;
        this.items = items;
        this.selectedItem = selectedItem;
    }

    public void setSelectedItem(Enum<? extends Named> selectedItem) {
        this.selectedItem = selectedItem;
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
            // The layout given to the constructor must contain enum_list_txt_menu_name and
            // enum_list_chk, because every row is looked up by those ids.
            view = this.inflater.inflate(this.layoutResId, null);
        }
        // Every item must implement Named, or this cast throws ClassCastException.
        Named named = (Named) this.items.get(position);
        ((TextView) view.findViewById(R.id.enum_list_txt_menu_name)).setText(named.getName());
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.enum_list_chk);
        // Kept unfocusable so that taps reach the list's item click listener.
        checkBox.setFocusable(false);
        // Both states are set because a recycled row keeps its previous tick.
        if (named == this.selectedItem) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        return view;
    }
}
