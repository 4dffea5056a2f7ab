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

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        view.findViewById(R.id.enum_list_layout_bg).setBackgroundColor(Color.parseColor("#e7f1ff"));
        this.activity.adapter.setSelectedItem((Enum) this.activity.items.get(i));
        this.activity.adapter.notifyDataSetChanged();
        Enum enumR = (Enum) this.activity.items.get(i);
        EnumListActivity enumListActivity = this.activity;
        enumListActivity.setResult(Activity.RESULT_OK, new Intent().putExtra(enumListActivity.extraKey, enumR));
        this.activity.finish();
    }
}
