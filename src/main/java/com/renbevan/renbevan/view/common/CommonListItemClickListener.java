/*
 * Ends the common list screen on a tap. It highlights the tapped row, moves the adapter's
 * selection to it, returns RESULT_OK with the index under "selected_position", and finishes the
 * activity.
 */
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

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The tapped row is coloured directly because the activity closes right after this, before
        // any redraw matters.
        view.findViewById(R.id.item_common_list_layout_bg).setBackgroundColor(Color.parseColor("#e7f1ff"));
        this.activity.adapter.setSelectedPosition(position);
        this.activity.adapter.notifyDataSetChanged();
        this.activity.setResult(Activity.RESULT_OK, new Intent().putExtra("selected_position", position));
        this.activity.finish();
    }
}
