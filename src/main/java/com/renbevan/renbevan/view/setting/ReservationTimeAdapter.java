/*
 * Shows each time string in SettingReservationTimeActivity's list as a row with a label and a
 * check box. Rows are recycled, with a ReservationTimeViewHolder kept in each row view's tag.
 */
package com.renbevan.renbevan.view.setting;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

class ReservationTimeAdapter extends ArrayAdapter<String> {
    final SettingReservationTimeActivity activity;
    private int layoutResId;

    public ReservationTimeAdapter(SettingReservationTimeActivity activity, Context context, int layoutResId) {
        super(context, layoutResId);

        this.activity = activity;
        this.layoutResId = layoutResId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ReservationTimeViewHolder viewHolder;

        // A recycled row already carries its holder in its tag, so only new rows are inflated and
        // searched for child views.
        if (convertView == null) {
            view = activity.getLayoutInflater().inflate(layoutResId, parent, false);
            viewHolder = new ReservationTimeViewHolder(this, view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ReservationTimeViewHolder) view.getTag();
        }

        // The label is the item followed by a space and a fixed suffix.
        viewHolder.titleText.setText(getItem(position).concat(" 이후"));
        // A non-focusable check box lets row taps reach the list's item click listener.
        viewHolder.checkBox.setFocusable(false);
        // Only the row equal to the activity's departureDate is checked; when departureDate is
        // null, no row is.
        viewHolder.checkBox.setChecked(getItem(position).equals(activity.departureDate));

        return view;
    }
}
