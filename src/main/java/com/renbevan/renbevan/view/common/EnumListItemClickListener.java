/*
 * Finishes the enum picker on a tap. It highlights the row, moves the adapter's selection to the
 * tapped constant, and returns that constant with RESULT_OK under the activity's extraKey.
 */
package com.renbevan.renbevan.view.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.renbevan.renbevan.R;

class EnumListItemClickListener implements AdapterView.OnItemClickListener {
    final EnumListActivity activity;

    EnumListItemClickListener(EnumListActivity enumListActivity) {
        this.activity = enumListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        view.findViewById(R.id.enum_list_layout_bg).setBackgroundColor(Color.parseColor("#e7f1ff"));
        this.activity.adapter.setSelectedItem((Enum) this.activity.items.get(position));
        this.activity.adapter.notifyDataSetChanged();
        Enum selectedItem = (Enum) this.activity.items.get(position);
        // The constant goes in as a Serializable extra, which every enum is, so the caller reads
        // back the same constant.
        this.activity.setResult(Activity.RESULT_OK, new Intent().putExtra(this.activity.extraKey, selectedItem));
        this.activity.finish();
    }
}
