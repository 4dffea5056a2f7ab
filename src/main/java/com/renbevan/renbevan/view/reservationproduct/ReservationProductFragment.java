/*
 * Shows the user's reservation products as a paged list, 10 rows per request. loadPage sends a
 * ProductListDao request for one page, and onTaskComplete appends the returned rows and sets
 * hasMore when the DAO reports more. ReservationProductScrollListener reads hasMore, clears it and
 * loads the next page. onSessionEnd restarts at page 1 but does not clear the adapter;
 * onActivityResult clears it first when the detail screen returns RESULT_OK.
 */
package com.renbevan.renbevan.view.reservationproduct;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.product.ProductListDao;
import com.renbevan.renbevan.domain.reservation.ReservationProduct;
import com.renbevan.renbevan.view.common.BaseScreenFragment;

import app.exception.AppException;
import app.task.Task;

import java.util.List;

public class ReservationProductFragment extends BaseScreenFragment {
    private ReservationProductListViews views;
    ReservationProductAdapter adapter;
    /**
     * Shared with ReservationProductScrollListener, which increments it before each next-page
     * load.
     */
    int currentPage = 1;    // 현재 페이지 번호
    /**
     * Set true only by onTaskComplete and cleared by the scroll listener before it requests a
     * page, so only one next-page request is in flight at a time.
     */
    boolean hasMore = false;

    void loadPage(int page) {
        // The page number and the page size are sent as strings; the response arrives in
        // onTaskComplete under R.id.dao_reservation_product.
        ProductListDao dao = new ProductListDao();
        ProductListDao.ProductListRequest request = dao.new ProductListRequest();
        request.setTxtSelPage(String.valueOf(page));
        request.setTxtCntPerPage("10");

        // set request to task & execute
        dao.setRequest(request);
        executeTask(dao);
    }

    @Override
    public void onSessionEnd() {
        // init paging
        currentPage = 1;
        loadPage(currentPage);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_reservation_product, container, false);
        // views must be built before setupViews, which uses views.listView.
        views = new ReservationProductListViews(this, rootView);
        setupViews(rootView);
        onSessionEnd();
        return rootView;
    }

    protected View setupViews(View rootView) {
        super.setupHeader("여행예약확인", rootView);

        // adapter
        adapter = new ReservationProductAdapter(this.getContext(), R.layout.item_reservation_product);
        views.listView.setAdapter(adapter);

        // listeners
        views.listView.setOnItemClickListener(new ReservationProductClickListener(ReservationProductFragment.this));
        views.listView.setOnScrollListener(new ReservationProductScrollListener(ReservationProductFragment.this));

        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 8001 is the request code that ReservationProductClickListener uses when it opens the
        // detail.
        if (requestCode == 8001 && resultCode == Activity.RESULT_OK) {
            // 상세 화면에서 돌아오면 목록 새로고침
            adapter.clear();
            requestCartCount();
            onSessionEnd();
        }
    }

    @Override
    public void onTaskComplete(Task task) {
        super.onTaskComplete(task);
        switch (task.getId()) {
            case R.id.dao_reservation_product:
                List<ReservationProduct> reseervationProductList = ((ProductListDao) task).getResponse().getMainInfo().getReseervationProductList();
                // A null or empty page shows the empty view and leaves hasMore false, so scrolling
                // requests nothing more.
                if (reseervationProductList == null || reseervationProductList.isEmpty()) {
                    views.emptyView.setVisibility(View.VISIBLE);
                    break;
                }
                adapter.addAll(reseervationProductList);
                adapter.notifyDataSetChanged();

                // 다음 페이지 여부
                if (((ProductListDao) task).isMore(adapter.getCount())) {
                    hasMore = true;
                }
                views.listView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onTaskError(Task task, AppException e) {
        super.onTaskError(task, e);
    }
}
