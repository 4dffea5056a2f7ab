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
    private int selectedPosition;

    public CommonListAdapter(Context context, ArrayList<?> arrayList, int i) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.layoutResId = R.layout.item_common_list;
        this.items = arrayList;
        this.selectedPosition = i;
    }

    public void setSelectedPosition(int i) {
        this.selectedPosition = i;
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
        String str = (String) getItem(i);
        if (!StringUtil.isEmpty(str)) {
            ((TextView) view.findViewById(R.id.item_common_list_txt_menu_name)).setText(str);
        }
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.item_common_list_chk);
        checkBox.setFocusable(false);
        if (this.selectedPosition == i) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        return view;
    }
}
