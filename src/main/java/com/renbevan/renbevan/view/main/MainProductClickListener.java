/*
 * Handles a tapped banner product by choosing where to open it from its vr_gd_no. When vr_gd_no
 * equals the literal compared below, the product's own gd_url is opened; any other non-empty value
 * opens the detail page from MainFragment.buildBannerUrl; an empty value does nothing.
 */
package com.renbevan.renbevan.view.main;

import android.content.Intent;
import android.net.Uri;

import app.util.StringUtil;
import com.renbevan.renbevan.dao.common.AppDataDao.AppDataResponse.Product;
import com.renbevan.renbevan.view.common.CommonWebFragment;

class MainProductClickListener implements OnProductSelectedListener {
    final MainFragment fragment;

    MainProductClickListener(MainFragment fragment) { this.fragment = fragment; }

    @Override
    public void onProductSelected(Product product) {
        String vr_gd_no = product.getVr_gd_no();
        if(!StringUtil.isEmpty(vr_gd_no)) {
            if(vr_gd_no.equals("00000000000")) {
                String gd_url = product.getGd_url();
                // An empty gd_url leaves the tap with no effect.
                if(!StringUtil.isEmpty(gd_url)) {
                    // URLs containing "renbevan" open in the in-app web screen. Any other URL goes
                    // to an external viewer through ACTION_VIEW.
                    if(gd_url.contains("renbevan")) {
                        fragment.pushScreen(CommonWebFragment.newInstance(gd_url));
                    } else {
                        Uri uri = Uri.parse(gd_url);

                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        fragment.startActivity(intent);
                    }
                }
            } else {
                // Example: vr_gd_no 123 opens BANNER_DETAIL_URL?txtVrGdNo=123 in the in-app web
                // screen.
                String url = fragment.buildBannerUrl(product.getVr_gd_no());
                if(!StringUtil.isEmpty(url)) {
                    fragment.pushScreen(CommonWebFragment.newInstance(url));
                }
            }
        }
    }
}
