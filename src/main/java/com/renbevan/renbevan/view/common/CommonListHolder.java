/*
 * Holds the ListView found under enum_listview in the given activity's layout, together with the
 * owning CommonListActivity.
 */
package com.renbevan.renbevan.view.common;

import android.app.Activity;
import android.widget.ListView;

import com.renbevan.renbevan.R;

class CommonListHolder {
    final CommonListActivity activity;
    ListView listView;

    public CommonListHolder(CommonListActivity commonListActivity, Activity activity2) {
        this.activity = commonListActivity;
        this.listView = (ListView) activity2.findViewById(R.id.enum_listview);
    }
}
