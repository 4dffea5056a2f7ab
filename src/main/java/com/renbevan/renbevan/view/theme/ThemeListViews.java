/*
 * Looks up the menu ListView once from the inflated fragment view, so ThemeListFragment can attach
 * its adapter and click listener.
 */
package com.renbevan.renbevan.view.theme;

import android.view.View;
import android.widget.ListView;

import com.renbevan.renbevan.R;

class ThemeListViews {

    final ThemeListFragment fragment;

    ListView listView;

    public ThemeListViews(ThemeListFragment fragment, View view) {

        this.fragment = fragment;

        listView = (ListView) view.findViewById(R.id.common_menu_listview);

    }
}
