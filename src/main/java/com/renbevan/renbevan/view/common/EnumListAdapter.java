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
    private Enum<? extends Named> selectedItem;

    public EnumListAdapter(Context context, int layoutResId2, ArrayList<?> arrayList, Enum<? extends Named> enumR) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.layoutResId = layoutResId2;
        this.items = arrayList;
        this.selectedItem = enumR;
    }

    public void setSelectedItem(Enum<? extends Named> enumR) {
        this.selectedItem = enumR;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = this.inflater.inflate(this.layoutResId, null);
        }
        Named named = (Named) this.items.get(i);
        ((TextView) view.findViewById(R.id.enum_list_txt_menu_name)).setText(named.getName());
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.enum_list_chk);
        checkBox.setFocusable(false);
        if (named == this.selectedItem) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        return view;
    }
}
