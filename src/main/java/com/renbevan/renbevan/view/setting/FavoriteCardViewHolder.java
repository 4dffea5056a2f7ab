/*
 * Caches a favorite card row's nickname text and delete button, found once from the row view, and
 * keeps the adapter that created it.
 */
package com.renbevan.renbevan.view.setting;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.renbevan.renbevan.R;

class FavoriteCardViewHolder {
	
	final ItemListAdapter adapter;
	
	TextView nicknameText;
	ImageButton deleteButton;

	public FavoriteCardViewHolder(ItemListAdapter adapter, View view) {
		this.adapter = adapter;
		
		nicknameText = (TextView) view.findViewById(R.id.card_txtv_nickname);
		deleteButton = (ImageButton) view.findViewById(R.id.card_imgv_delete);
	}

}
