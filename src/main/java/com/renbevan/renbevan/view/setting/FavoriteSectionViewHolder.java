/*
 * Caches a favorite section row's departure text, arrival text and delete button, found once per
 * row view. The delete button's id is the one FavoriteSectionAdapter.onClick switches on.
 */
package com.renbevan.renbevan.view.setting;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.renbevan.renbevan.R;

class FavoriteSectionViewHolder {

    final FavoriteSectionAdapter adapter;

    TextView departureText;
    TextView arrivalText;
    ImageButton deleteButton;

    public FavoriteSectionViewHolder(FavoriteSectionAdapter adapter, View view) {
        this.adapter = adapter;
        departureText = (TextView) view.findViewById(R.id.favorite_setion_departure_station);
        arrivalText = (TextView) view.findViewById(R.id.favorite_setion_arrival_station);
        deleteButton = (ImageButton) view.findViewById(R.id.favorite_setion_delete);
    }

}
