/*
 * Click handler that copies the product list from an app data response into the shared app state,
 * then asks the intro activity to request its notice.
 */
package com.renbevan.renbevan.view.main;

import android.view.View;

import com.renbevan.renbevan.application.state.AppState;
import com.renbevan.renbevan.dao.common.AppDataDao.AppDataResponse;
import com.renbevan.renbevan.dao.common.AppDataDao.AppDataResponse.Product;

import java.util.List;

class IntroProductClickListener implements View.OnClickListener {
    final IntroActivity activity;
    private final AppDataResponse response;
    private final AppState callback;

    IntroProductClickListener(IntroActivity activity, AppDataResponse response, AppState callback) {
        this.activity = activity;
        this.response = response;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        List<Product> list = response.getProductList();
        // A null or empty list keeps whatever products the app state already holds; requestNotice
        // runs either way.
        if(list != null && list.size() > 0) {
            callback.setProducts(list);
        }

        activity.requestNotice();
    }
}
