/*
 * Loads the next page when the list is scrolled to its end, using the fragment's shared hasMore
 * and currentPage fields.
 */
package com.renbevan.renbevan.view.reservationproduct;

import android.widget.AbsListView;

class ReservationProductScrollListener implements AbsListView.OnScrollListener {
    final ReservationProductFragment fragment;

    ReservationProductScrollListener(ReservationProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires when the last visible row reaches the end; for example, with 10 rows and 5
        // visible, firstVisibleItem 5 satisfies 5 >= 10 - 5. An empty list never fires.
        if (firstVisibleItem >= totalItemCount - visibleItemCount && totalItemCount != 0) {
            if (fragment.hasMore && fragment.adapter.getCount() > 0) {
                // Cleared before loading so repeated scroll callbacks cannot request the same page
                // twice.
                fragment.hasMore = false;
                fragment.currentPage++;
                fragment.loadPage(fragment.currentPage);
            }
        }
    }
}
