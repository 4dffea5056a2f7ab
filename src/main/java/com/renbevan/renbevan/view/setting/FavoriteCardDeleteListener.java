/*
 * Deletes a favorite card on click: the clicked view's tag gives the list position,
 * DatabaseManager deletes that card by id, and then the adapter drops it and refreshes.
 */
package com.renbevan.renbevan.view.setting;

import android.view.View;

import com.renbevan.renbevan.data.model.FavoriteCard;
import com.renbevan.renbevan.orm.DatabaseManager;

class FavoriteCardDeleteListener implements View.OnClickListener {

	final ItemListAdapter adapter;

	FavoriteCardDeleteListener(ItemListAdapter adapter) {
        this.adapter = adapter;
	}
	
    @Override
    public void onClick(View v) {
    	// The tag must hold the row position, as a number or as numeric text, because it is parsed
    	// back into an index.
    	int position = Integer.parseInt(v.getTag().toString());
        FavoriteCard favoriteCard = adapter.getItem(position);
        DatabaseManager.getInstance().deletePassenger(favoriteCard.getId());

        adapter.remove(favoriteCard);
        adapter.notifyDataSetChanged();
    }

}
