/*
 * Holds the ListView found under enum_listview in the given activity's layout, together with the
 * owning EnumListActivity.
 */
package com.renbevan.renbevan.view.common;

import android.app.Activity;
import android.widget.ListView;

import com.renbevan.renbevan.R;

class EnumListHolder {
    final EnumListActivity activity;
    ListView listView;

    public EnumListHolder(EnumListActivity enumListActivity, Activity activity2) {
        this.activity = enumListActivity;
        this.listView = (ListView) activity2.findViewById(R.id.enum_listview);
    }
}
