/*
 * Loads the next page of trains once the list is scrolled to its end, using whichever DAO the
 * fragment's searchKey selects.
 */
package com.renbevan.renbevan.view.reservation;

import android.widget.AbsListView;

import app.util.StringUtil;

class ListScrollListener implements AbsListView.OnScrollListener {
    private final ReservationInquiryFragment fragment;

    ListScrollListener(ReservationInquiryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int startIndex = firstVisibleItem;
        int countIndex = visibleItemCount;
        int itemCount = totalItemCount;
        // True once the last row is visible: with 20 rows and 8 visible, it fires when the first
        // visible index reaches 12.
        if (startIndex >= itemCount - countIndex) {
            // itemCount != 0 skips the empty list, where 0 >= 0 would pass; hasMore is cleared
            // before the request so later scroll callbacks send no duplicate until a response sets
            // it again.
            if (itemCount != 0 && fragment.hasMore && fragment.adapter.getCount() > 0) {
                fragment.hasMore = false;
                if (StringUtil.isEmpty(fragment.searchKey)) {
                    fragment.inquiryDao.setNextStartTime();
                    fragment.executeTask(fragment.inquiryDao);
                } else {
                    fragment.productInquiryDao.setNextStartTime();
                    fragment.executeTask(fragment.productInquiryDao);
                }
            }
        }
    }
}
