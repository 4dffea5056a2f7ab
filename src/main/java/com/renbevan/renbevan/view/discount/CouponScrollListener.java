/*
 * Asks the host activity for the next page of coupons when the list is scrolled to its end. It
 * changes the host's hasMore and page fields directly and then calls requestCouponList.
 */
package com.renbevan.renbevan.view.discount;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class CouponScrollListener implements OnScrollListener {
    final DCCouponActivity activity;

    CouponScrollListener(DCCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: with 20 items and 5 visible, the end is reached once firstVisibleItem is 15 or
        // more.
        if ((firstVisibleItem) >= (totalItemCount - visibleItemCount)) {
            // 스크롤이 끝에 도달하였을때
            if (totalItemCount != 0 && activity.hasMore) {
                // hasMore is cleared before the request so that the many onScroll calls that
                // follow cannot start a second request until something sets it true again.
                activity.hasMore = false;
                activity.page++;
                activity.requestCouponList();
            }

        }
    }
}
