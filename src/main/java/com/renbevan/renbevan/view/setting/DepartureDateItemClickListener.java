/*
 * Sends the tapped list entry back to whatever started SettingReservationTimeActivity. The entry's
 * string goes into a result Intent under "DEPARTURE_DATE", the result is set to RESULT_OK, and the
 * activity finishes.
 */
package com.renbevan.renbevan.view.setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class DepartureDateItemClickListener implements AdapterView.OnItemClickListener {
    final SettingReservationTimeActivity activity;

    DepartureDateItemClickListener(SettingReservationTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The entry is read through the list view's own adapter, so position must index that
        // adapter.
        String item = activity.timeListHolder.listView.getAdapter().getItem(position).toString();
        Intent data = new Intent();
        data.putExtra("DEPARTURE_DATE", item);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
