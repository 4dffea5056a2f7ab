/*
 * Finds the list view in the root inflated by InquiryListFragment and holds it with a
 * back-reference to that fragment.
 */
package com.renbevan.renbevan.view.pass;

import android.view.View;
import android.widget.ListView;

import com.renbevan.renbevan.R;

class ListViewHolder {
    ListView listView;
    final InquiryListFragment fragment;

    public ListViewHolder(InquiryListFragment fragment, View root) {
        this.fragment = fragment;
        listView = (ListView) root.findViewById(R.id.common_listview);
    }
}
