package com.renbevan.renbevan.view.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.renbevan.renbevan.R;

class CommonListItemClickListener implements AdapterView.OnItemClickListener {
    final CommonListActivity activity;

    CommonListItemClickListener(CommonListActivity commonListActivity) {
        this.activity = commonListActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        view.findViewById(R.id.item_common_list_layout_bg).setBackgroundColor(Color.parseColor("#e7f1ff"));
        this.activity.adapter.setSelectedPosition(i);
        this.activity.adapter.notifyDataSetChanged();
        this.activity.setResult(Activity.RESULT_OK, new Intent().putExtra("selected_position", i));
        this.activity.finish();
    }
}
