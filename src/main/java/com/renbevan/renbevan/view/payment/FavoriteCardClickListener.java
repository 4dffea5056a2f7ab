/*
 * Opens the favorite-card picker with request code 5005. It reads selectedPosition at click time,
 * so the picker starts on the current choice.
 */
package com.renbevan.renbevan.view.payment;

import android.view.View;

import java.util.ArrayList;

class FavoriteCardClickListener implements View.OnClickListener {

    private final ArrayList favoriteCards;
    final CardPaymentFragment fragment;

    FavoriteCardClickListener(CardPaymentFragment fragment, ArrayList<String> cards) {
        this.fragment = fragment;
        this.favoriteCards = cards;
    }

    @Override
    public void onClick(View view) {
        fragment.openFavoriteCardList(5005, favoriteCards, fragment.selectedPosition);
    }
}
