/*
 * A list adapter that always has exactly one row, standing for an empty list: the row inflates the
 * given layout, has no item behind it and cannot be selected or clicked.
 */
package com.renbevan.renbevan.view.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * A list of one row that is not an item: the layout that tells the list is empty.
 */
public class EmptyListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private int layoutResId;

    public EmptyListAdapter(Context context, int layoutResId) {
        this.inflater = LayoutInflater.from(context);
        this.layoutResId = layoutResId;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public boolean isEnabled(int i) {
        return false;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled view is returned as it is. Inflating with attachToRoot false leaves adding
        // the row to the list itself.
        if (view == null) {
            view = this.inflater.inflate(this.layoutResId, viewGroup, false);
        }
        return view;
    }
}
